/*
 * Ad-ID callback that gives the returned id to AppsFlyer as customer id and logs a session. It
 * then sets the shared Tracker.attributed flag and calls Tracker.sendEvents with the same context.
 */
package analytics.session;

import android.content.Context;

import identity.AdIdProvider;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerIdListener implements AdIdProvider.ResultCallback {

  public final Context context;

  public AppsFlyerIdListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onResult(String result) {
    AppsFlyerLib afLib = AppsFlyerLib.getInstance();
    Context appContext = this.context;
    afLib.setCustomerIdAndLogSession(result, appContext);

    boolean alreadyAttributed = Tracker.attributed;
    // The flag is only ever set here, never cleared.
    if (!alreadyAttributed) {
      Tracker.attributed = true;
    }

    Tracker.sendEvents(appContext);
  }
}
