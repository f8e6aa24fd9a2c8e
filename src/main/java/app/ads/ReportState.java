/*
 * Process-wide static holder whose fields are plain mutable statics, set by assignment with no
 * locking. The three placement lists start empty rather than null. The listeners and eventConfig
 * stay null until something assigns them.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import adlisteners.CoreEventsListener;
import app.events.EventListener;

/**
 * SDK-level settings that the host hands in and the config fills: the game's placements per
 * format, the core-event and revenue-report listeners, and the revenue event settings.
 */
public final class ReportState {
    public static CoreEventsListener reportListener;
    public static EventListener reportCallback;
    public static List<String> bannerPlacements = new ArrayList<>();
    public static List<String> fullScreenPlacements = new ArrayList<>();
    public static List<String> nativePlacements = new ArrayList<>();
    public static int currentState;
    public static List entries = new ArrayList<>();
    public static EventConfig eventConfig;
}
