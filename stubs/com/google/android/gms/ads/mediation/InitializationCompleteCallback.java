// Stand-in for Google Mobile Ads' mediation InitializationCompleteCallback: called members only, no behaviour.
package com.google.android.gms.ads.mediation;

/**
 * Lacks the SDK's onInitializationFailed(String).
 */
public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
