/*
 * Singleton entry point of the tracking SDK. init copies config values into Prefs, enables or
 * disables tracking from a stored flag, starts AdRetryManager once, calls initialize, registers
 * the activity lifecycle tracker and schedules a periodic task. initialize requests the ad ID and
 * registers install, interaction and launch trackers, plus an update report. registerModule sends
 * each tracker class at most once through the retry manager's executor. onActivity turns activity
 * events into a first-launch enable or an ActivityLaunchTask.
 */
package analytics.session;

import identity.AdIdProvider;
import app.dispatch.InitTaskRunnable;
import app.dispatch.MixedTaskRunnable;
import app.dispatch.NetworkTaskRunnable;
import app.dispatch.NotifyTask;
import callback.RegisterListener;
import app.events.AdRetryManager;
import support.AppInfo;
import support.Prefs;
import support.TaskExecutor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TrackingSdk {

  @SuppressLint("StaticFieldLeak")
  public static final TrackingSdk INSTANCE;

  /**
   * Mirrors the persisted enable flag; set by init and by the first qualifying type-1 activity.
   */
  public static boolean initialized;
  public Context appContext;
  /**
   * Read by ActivityLaunchTask on other threads, hence volatile; while true, no trackers are
   * created.
   */
  public static volatile boolean disabled;
  /**
   * init reschedules only when this is null or done, so repeated init calls do not stack
   * schedules.
   */
  public ScheduledFuture<?> scheduledTask;

  static {
    INSTANCE = new TrackingSdk();
  }

  /**
   * Returns null for an empty primary string; the secondary value is added only when non-empty.
   * For example, ("a", null) gives an object holding only the primary property.
   */
  public static com.google.gson.JsonObject createParams(String primary, String secondary) {
    if (!TextUtils.isEmpty(primary)) {
      com.google.gson.JsonObject params = new com.google.gson.JsonObject();
      params.addProperty("yqb7", primary);

      if (!TextUtils.isEmpty(secondary)) {
        params.addProperty("a55n", secondary);
      }
      return params;
    }
    return null;
  }

  public final void registerModule(BaseTracker tracker) {
    if (tracker == null) {
      return;
    }

    // Keys are class names, so a second tracker of the same class returns here while its key stays
    // in the set.
    CopyOnWriteArraySet<String> set = BaseTracker.registeredKeys;
    String moduleKey = tracker.getClass().getName();
    boolean contains = set.contains(moduleKey);
    if (contains) {
      return;
    }

    try {
      // A tracker that is not ready is not recorded, so a later instance of its class can try
      // again.
      boolean ready = tracker.isReady();
      if (!ready) {
        return;
      }

      String trackerKey = tracker.getClass().getName();
      boolean isEmpty = TextUtils.isEmpty(trackerKey);
      if (!isEmpty) {
        set.add(trackerKey);
      }
    } catch (Throwable e) {
      // When the readiness check throws, the key is removed and nothing is sent.
      e.printStackTrace();

      String key = tracker.getClass().getName();
      boolean isEmpty = TextUtils.isEmpty(key);
      if (!isEmpty) {
        set.remove(key);
      }
      return;
    }

    Context ctx = this.appContext;
    boolean missingConfig = tracker.jsonConfig == null;
    if (missingConfig) {
      // The config is built once and cached on the tracker; if building yields null, nothing is
      // sent.
      tracker.jsonConfig = tracker.buildConfig(ctx);
    }

    com.google.gson.JsonElement config = tracker.jsonConfig;
    if (config == null) {
      return;
    }

    Future future = null;

    AdRetryManager retryManager = AdRetryManager.INSTANCE;
    NetworkTaskRunnable networkTask =
      new NetworkTaskRunnable(retryManager, config, tracker, 1);
    ExecutorService executor = retryManager.executor;
    // The network task is always submitted at this point; the branch below only adds a pending
    // event.
    future = executor.submit(networkTask);

    boolean started = retryManager.started.get();
    // Once the manager has started, an unsupported tracker's earlier pending future under the same
    // key is cancelled and replaced, so each key keeps at most one.
    if (started && !tracker.isSupported()) {
      String trackerKey = tracker.getKey();
      ConcurrentHashMap<String, Future> pendingFutures = retryManager.pendingTasks;
      Future existingFuture = pendingFutures.remove(trackerKey);
      boolean hasExisting = existingFuture != null;
      if (hasExisting) {
        existingFuture.cancel(true);
      }

      AdRetryManager.PendingEvent pendingEvent =
        retryManager.new PendingEvent(tracker);

      Future newFuture = TaskExecutor.submit(pendingEvent);
      future = pendingEvent.future = newFuture;
      pendingFutures.put(trackerKey, future);
    }

    // The register listener is called only for the install tracker, and its exceptions are
    // printed, not thrown.
    boolean isInstallTracker = tracker instanceof InstallTask;
    if (isInstallTracker) {
      RegisterListener listener = SdkConfig.INSTANCE.listener;
      if (listener != null) {
        try {
          listener.onRegister();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }
    }
  }

  public final boolean initialize(Context context) {
    boolean disabledByFlag = TrackingSdk.disabled;
    // When disabled, the ad ID is still requested with no callback and nothing else happens; the
    // method returns true.
    if (disabledByFlag) {
      AdIdProvider.ResultCallback callback = null;
      AdIdProvider.provider.request(context, callback);
    } else {
      AdIdProvider.ResultCallback resultListener = new SdkResultListener(this);
      AdIdProvider.provider.request(context, resultListener);

      boolean isDisabled = TrackingSdk.disabled;
      InstallTask installTracker = null;
      if (!isDisabled) {
        // An InstallTask is created only when InstallTask.isInstalled returns false.
        boolean installedFlag = !InstallTask.isInstalled();
        if (installedFlag) {
          installTracker = new InstallTask();
        }
      }
      registerModule(installTracker);

      int updated;
      Context versionCtx = this.appContext;
      String versionStr = String.valueOf(AppInfo.getVersionCode(versionCtx));
      // Empty on first run, which only records the current version and does not count as an
      // update.
      String storedVersion = Prefs.getString("UK8AbcMp", "");

      boolean isUpdate = false;
      boolean isEmptyVersion = TextUtils.isEmpty(storedVersion);
      if (isEmptyVersion) {
        Prefs.putString("UK8AbcMp", versionStr);
        updated = 0;
      } else {
        boolean versionSame = versionStr.equals(storedVersion);
        // Example: stored "12", current "13" rewrites the value and marks an update.
        if (!versionSame) {
          Prefs.putString("UK8AbcMp", versionStr);
          isUpdate = true;
          updated = 1;
        } else {
          updated = 0;
        }
      }

      if (isUpdate) {
        // On update, an interaction tracker is registered only if the last interaction time falls
        // on the same day as now.
        long lastInteractTime = Prefs.getLong("uM65upzC", 0L);
        long currentTime = System.currentTimeMillis();
        boolean showInteract = false;
        boolean hasLastInteract = lastInteractTime != 0L;
        if (hasLastInteract) {
          boolean sameDay = SessionUtils.isSameDay(currentTime, lastInteractTime);
          if (sameDay) {
            showInteract = true;
          }
        }

        // The stored interaction time is cleared on every update, whether or not a tracker was
        // registered.
        Prefs.remove("uM65upzC");

        InteractLaunchTask interactTracker = null;
        if (showInteract) {
          boolean disabledFlag = TrackingSdk.disabled;
          if (!disabledFlag) {
            interactTracker = new InteractLaunchTask();
          }
        }
        this.registerModule(interactTracker);

        Prefs.remove("k_AALw7m");
      }

      LaunchTask launchTracker = null;
      boolean disabledFlag = TrackingSdk.disabled;
      if (!disabledFlag) {
        launchTracker = new LaunchTask();
        launchTracker.retry = false;
      }

      registerModule(launchTracker);

      // An app update is always reported; otherwise only a changed OS version is.
      boolean isUpdateFlag = updated != 0;
      boolean needUpdate = isUpdateFlag;
      if (!isUpdateFlag) {
        int sdkInt = Build.VERSION.SDK_INT;
        String sdkVersion = String.valueOf(sdkInt);
        String androidRelease = Build.VERSION.RELEASE;
        // API level and release are joined; for example, 33 and "13" give "3313".
        String osVersion = sdkVersion + androidRelease;

        // Checked only when no app update was found; on first run the value is only stored.
        String storedOsVersion = Prefs.getString("B9ufJeTFw", "");

        boolean isEmptyOsVersion = TextUtils.isEmpty(storedOsVersion);
        if (isEmptyOsVersion) {
          Prefs.putString("B9ufJeTFw", osVersion);
        } else {
          boolean osVersionSame = osVersion.equals(storedOsVersion);
          if (!osVersionSame) {
            Prefs.putString("B9ufJeTFw", osVersion);
            needUpdate = true;
          }
        }
      }

      if (needUpdate) {
        com.google.gson.JsonObject jsonParams = new com.google.gson.JsonObject();
        jsonParams.addProperty("lycm", "updateVersion");

        AdRetryManager retryManager = AdRetryManager.INSTANCE;
        // Sent with a null id and the update marker as the params.
        retryManager.send(null, jsonParams, 0L, false);
      }

      try {
        // A throwing Tracker.start makes initialize return false; the earlier steps stay done.
        Tracker.start(context);
      } catch (Throwable e) {
        return false;
      }
    }
    return true;
  }

  public final boolean init(Context context, SdkConfig config) {
    // Every later read uses this app context, and Prefs.init must come before the Prefs calls
    // below.
    Context appCtx = AppInfo.getAppContext(context);
    this.appContext = appCtx;

    Prefs.init(appCtx);
    // Later code reads SdkConfig.INSTANCE, so a separate config hands its listener, extra and
    // excluded activities over to it.
    if (config != SdkConfig.INSTANCE) {
      SdkConfig.INSTANCE.listener = config.listener;
      SdkConfig.INSTANCE.extra = config.extra;
      SdkConfig.INSTANCE.excludedActivities.addAll(config.excludedActivities);
    }

    // A missing required value shows a toast and clears valid, but init continues; channel is
    // optional.
    boolean valid = true;
    String serverUrl = config.serverUrl;
    boolean hasServerUrl = !TextUtils.isEmpty(serverUrl);
    if (hasServerUrl) {
      Prefs.putString("qDV7fRj8", serverUrl);
    } else {
      valid = false;
      SdkConfig.showToast("Server EMPTY");
    }

    int appId = config.appId;
    boolean appIdValid = appId != 0;
    if (appIdValid) {
      String appIdKey = "B4TStWzXM";
      boolean appIdNonEmpty = !TextUtils.isEmpty(appIdKey);
      if (appIdNonEmpty) {
        // Unlike the other values, a failure storing the app id is swallowed.
        try {
          Prefs.putInt(appIdKey, appId);
        } catch (Throwable e) {
        }
      }
    } else {
      valid = false;
      SdkConfig.showToast("AppID EMPTY");
    }

    String appKey = config.appKey;
    boolean hasAppKey = !TextUtils.isEmpty(appKey);
    if (hasAppKey) {
      Prefs.putString("B9qxvTs38", appKey);
    } else {
      valid = false;
      SdkConfig.showToast("AppKey EMPTY");
    }

    String afDevKey = config.afDevKey;
    boolean hasAfDevKey = !TextUtils.isEmpty(afDevKey);
    if (hasAfDevKey) {
      Prefs.putString("qA2pIa2q", afDevKey);
    } else {
      valid = false;
      SdkConfig.showToast("AF-Key IS EMPTY!");
    }

    String language = config.language;
    boolean hasLanguage = !TextUtils.isEmpty(language);
    if (hasLanguage) {
      Prefs.putString("flwC5RjO", language);
    } else {
      valid = false;
      SdkConfig.showToast("Language EMPTY");
    }

    String channel = config.channel;
    boolean hasChannel = !TextUtils.isEmpty(channel);
    if (hasChannel) {
      Prefs.putString("D9QwFkSV", channel);
    }

    // When the persisted flag is unset, tracking stays disabled until onActivity sees a qualifying
    // type-1 launch.
    boolean prefEnabled = Prefs.isFlagSet("B_p9Vz4iA");
    initialized = prefEnabled;
    boolean shouldSchedule = false;
    if (!prefEnabled) {
      disabled = true;
    } else {
      RegisterListener listener = SdkConfig.INSTANCE.listener;
      if (listener != null) {
        NotifyTask notifyTask = new NotifyTask(listener, 1);
        // Notify on the main thread, or directly if posting fails.
        try {
          new Handler(Looper.getMainLooper()).post(notifyTask);
        } catch (Throwable e) {
          try {
            notifyTask.run();
          } catch (Throwable e1) {
            e1.printStackTrace();
          }
        }
      }
    }

    boolean retryInitialized = AdRetryManager.INSTANCE.initialized;
    // AdRetryManager is set up only on the first init; later calls skip this.
    if (!retryInitialized) {
      AdRetryManager retryManager = AdRetryManager.INSTANCE;
      retryManager.initialized = true;
      Context ctx = retryManager.context = AppInfo.getAppContext(appCtx);

      MixedTaskRunnable task =
        new MixedTaskRunnable(4, retryManager, ctx);

      retryManager.executor.submit(task);
    }

    // initialize runs even when config values were missing.
    boolean initResult = this.initialize(appCtx);
    boolean combined = valid & initResult;

    boolean registered = true;
    ActivityTracker tracker = ActivityTracker.instance;
    try {
      Application app = (Application) (appCtx instanceof Application ? appCtx : appCtx.getApplicationContext());
      // Unregistering first keeps repeated init calls from registering the callbacks twice.
      app.unregisterActivityLifecycleCallbacks(tracker);
      app.registerActivityLifecycleCallbacks(tracker);
    } catch (Exception e) {
      e.printStackTrace();
      registered = false;
    }

    boolean registerResult = combined & registered;
    Future taskState = this.scheduledTask;
    if (taskState == null) {
      shouldSchedule = true;
    } else {
      shouldSchedule = taskState.isDone();
    }

    // The first run starts after one minute and then repeats every minute.
    if (shouldSchedule) {
      AdRetryManager retryManager = AdRetryManager.INSTANCE;
      InitTaskRunnable task =
        new InitTaskRunnable(this, 4);

      long initialDelay = 60000;
      long period = 60000;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      this.scheduledTask = retryManager.executor.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    // True only when every required value was present, initialize succeeded and the lifecycle
    // callbacks were registered.
    return registerResult;
  }

  public final void onActivity(Activity activity, int launchType) {
    Context activityCtx = AppInfo.getAppContext(activity);

    String activityName = null;
    try {
      // If the lookup fails the name stays null, and the excluded check then runs with null.
      activityName = activity.getClass().getName();
    } catch (Throwable e) {
    }

    // Type 1 enables tracking once. An excluded activity, the in-memory flag or the stored flag
    // ends the call early.
    if (launchType == 1) {
      SdkConfig config = SdkConfig.INSTANCE;
      boolean excluded;
      try {
        excluded = config.excludedActivities.contains(activityName);
      } catch (Throwable e) {
        e.printStackTrace();
        excluded = false;
      }

      if (excluded) {
        return;
      }

      if (initialized) {
        return;
      }

      boolean prefInitialized = Prefs.isFlagSet("B_p9Vz4iA");
      if (prefInitialized) {
        return;
      }

      // Both flags are set before initialize, so any later type-1 event returns at the checks
      // above.
      initialized = true;
      Prefs.setFlag("B_p9Vz4iA");
      disabled = false;

      INSTANCE.initialize(activity);

      RegisterListener listener = config.listener;
      if (listener != null) {
        NotifyTask notifyTask = new NotifyTask(listener, 1);
        // Notify on the main thread, or directly if posting fails.
        try {
          new Handler(Looper.getMainLooper()).post(notifyTask);
        } catch (Throwable e) {
          try {
            notifyTask.run();
          } catch (Throwable e1) {
            e1.printStackTrace();
          }
        }
      }
    } else {
      // Other launch types are dropped while disabled and otherwise handed to ActivityLaunchTask
      // through TaskExecutor.
      boolean disabledFlag = disabled;
      if (disabledFlag) {
        return;
      }

      ActivityLaunchTask task =
        new ActivityLaunchTask(this, activityName, launchType, activityCtx);
      TaskExecutor.submit(task);
    }
  }
}
