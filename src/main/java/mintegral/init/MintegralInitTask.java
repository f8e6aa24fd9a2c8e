/*
 * Runnable that holds an adapter, a settings map, a context and a completion callback. run calls
 * init on the adapter's u field with the settings and context. It also passes a
 * MintegralMediationAdapter$a built from the context and callback.
 */
package mintegral.init;

import android.content.Context;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter$a;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.MBridgeSDK;

import java.util.Map;

public final class MintegralInitTask implements Runnable {

  public final MintegralMediationAdapter adapter;
  public final Map settings;
  public final Context context;
  public final InitializationCompleteCallback callback;

  public MintegralInitTask(
      MintegralMediationAdapter adapter,
      Map settings,
      Context context,
      InitializationCompleteCallback callback) {
    this.adapter = adapter;
    this.settings = settings;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // All fields are final and set in the constructor, so every run uses the values captured at
    // construction.
    adapter
        .u
        .init(settings, context, new MintegralMediationAdapter$a(context, callback));
  }
}
