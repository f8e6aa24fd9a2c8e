package app.ads;

import org.jetbrains.annotations.NotNull;

public interface InitApi {
  /**
   * Calls /shell/dinit and delivers the ConfigData result through the continuation.
   */
  @i6.o_2("/shell/dinit")
  Object fetchInit(@NotNull X4.b_2<? super ConfigData> continuation);
}
