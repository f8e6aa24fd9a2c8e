/*
 * Either the window opts out of edge-to-edge enforcement or the bars are hidden.
 */
package app.ads.model;

/** How the system bars behave over AdMob's ad activity. */
public enum AdmobBarMode {
    WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT,
    HIDE_SYSTEM_BAR
}
