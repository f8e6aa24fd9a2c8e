/*
 * AdRepository keeps and offers only ads in OM_SUCCESS.
 */
package app.ads;

/**
 * Where one ad attempt stands: not started, loading, loaded or failed.
 */
public enum AdState {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED
}
