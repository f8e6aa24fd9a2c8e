/*
 * Runnable created for activity events other than launch type 1. Unless the activity's class name
 * is in the shared excluded set, it registers a new interaction tracker with the SDK. For launch
 * type 2 it also calls Tracker.sendEvents with the stored context.
 */
package analytics.session;

import android.content.Context;

public final class ActivityLaunchTask implements Runnable {

  public final TrackingSdk sdk;
  public final String activityName;
  public final int launchType;
  public final Context context;

  public ActivityLaunchTask(
    TrackingSdk trackingSdk,
    String activityName,
    int launchType,
    Context context) {
    this.sdk = trackingSdk;
    this.activityName = activityName;
    this.launchType = launchType;
    this.context = context;
  }

  @Override
  public final void run() {
    SdkConfig currentConfig = SdkConfig.INSTANCE;
    boolean excluded;
    try {
      // A failing lookup counts as not excluded, so the tracker is still registered.
      excluded = currentConfig.excludedActivities.contains(activityName);
    } catch (Throwable e) {
      e.printStackTrace();
      excluded = false;
    }
    if (!excluded) {
      // When the SDK is disabled a null is passed, which registerModule ignores.
      InteractLaunchTask interactLaunchTask =
        TrackingSdk.disabled ? null : new InteractLaunchTask();
      sdk.registerModule(interactLaunchTask);
    }

    if (launchType == 2) {
      Tracker.sendEvents(context);
    }
  }
}
