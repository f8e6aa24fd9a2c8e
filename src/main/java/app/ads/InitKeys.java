/*
 * Immutable holder; the key is fixed at construction.
 */
package app.ads;

/** The keys a network SDK is started with: the AppLovin SDK key. */
public final class InitKeys {
    public final String sdkKey;

    public InitKeys(String sdkKey) {
        this.sdkKey = sdkKey;
    }
}
