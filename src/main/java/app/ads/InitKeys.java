package app.ads;

/** The keys a network SDK is started with; source is the AppLovin SDK key. */
public final class InitKeys {
    public final Object source;

    public InitKeys(Object source) {
        this.source = source;
    }
}
