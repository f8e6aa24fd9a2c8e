/*
 * The process-wide setup runs once per process. It stores the instance and the app context,
 * records the install time, opens the prefs and registers the activity lifecycle monitor. Last, it
 * fills SdkConfig with the server URL, app key and device language and starts TrackingSdk with it.
 */
package journey.puzzle.blast.block.app;

import android.app.Application;

import analytics.session.SdkConfig;
import analytics.session.TrackingSdk;

import appcore.AppContext;

import com.brabeto.AdsActivityLifecycleMonitor;
import com.brabeto.AppUtil;
import com.brabeto.MyAnglePref;

import java.util.Locale;

import journey.puzzle.blast.block.MyAngleSingleActivity;

public class MyAngleApplication extends Application {
    /**
     * Set in onCreate and null before it runs.
     */
    private static MyAngleApplication instance;

    /** When the app was first installed, in milliseconds; 0 if the lookup failed. */
    public long appFirstInstallTime;

    public static MyAngleApplication getInstance() {
        return instance;
    }

    /**
     * Everything here must precede the first activity: its boot reads the prefs, and the first
     * activity launch is what enables the analytics SDK.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for anything the calls below set off.
        instance = this;
        AppContext.set(this);
        appFirstInstallTime = AppUtil.getAppInstallTime(this);
        MyAnglePref.init(this);
        AdsActivityLifecycleMonitor.getInstance().registerRootLifeCycle(this);
        SdkConfig config = SdkConfig.INSTANCE;
        // The api.url system property points the app at another server, such as a local one.
        config.serverUrl = System.getProperty("api.url", MyAngleSingleActivity.getUrl());
        config.appKey = MyAngleSingleActivity.getAppKey();
        config.language = Locale.getDefault().getLanguage();
        // Called last, once every config field it receives is filled.
        TrackingSdk.INSTANCE.init(this, config);
    }
}
