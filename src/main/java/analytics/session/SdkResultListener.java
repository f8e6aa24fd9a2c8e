/*
 * Callback for the ad-ID request made by TrackingSdk.initialize. If AdRetryManager has a retry
 * pending, it clears the flag and, when the permission check passes, runs a RetryTask on the
 * manager's executor. It then calls Tracker.sendEvents with the SDK's app context.
 */
package analytics.session;

import android.content.Context;

import identity.AdIdProvider;
import app.events.AdRetryManager;
import app.events.RetryTask;
import permissions.PermissionChecker;

import java.util.concurrent.ExecutorService;

public final class SdkResultListener implements AdIdProvider.ResultCallback {

  public final TrackingSdk sdk;

  public SdkResultListener(TrackingSdk trackingSdk) {
    this.sdk = trackingSdk;
  }

  @Override
  public final void onResult(String result) {
    TrackingSdk trackingSdk = sdk;
    AdRetryManager retryManager = AdRetryManager.INSTANCE;
    Context appContext = trackingSdk.appContext;
    if (retryManager.retryPending) {
      // The flag is cleared before the permission check, so a denied permission drops this pending
      // retry instead of keeping it for a later result.
      retryManager.retryPending = false;
      boolean permission = PermissionChecker.isGranted(appContext);
      if (permission) {
        RetryTask retryTask = new RetryTask(retryManager, 0, -109);
        ExecutorService executor = retryManager.executor;
        executor.execute(retryTask);
      }
    }
    Tracker.sendEvents(sdk.appContext);
  }
}
