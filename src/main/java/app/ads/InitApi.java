package app.ads;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.POST;

public interface InitApi {
  /**
   * Calls /shell/dinit and delivers the RemoteConfig result through the continuation.
   */
  @POST("/shell/dinit")
  Object fetchInit(@NotNull Continuation<? super RemoteConfig> continuation);
}
