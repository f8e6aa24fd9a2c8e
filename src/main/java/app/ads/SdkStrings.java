/*
 * Holds only constants: five reflection names and two network names. The network names are taken
 * from PlatformNames, so the admob and meta strings stay the same in both classes.
 */
package app.ads;

/**
 * Names of the mediation SDK's internals that BidResolver reaches by reflection, and the network
 * names it matches. The internals' names are not known here: the lookup finds nothing.
 */
public final class SdkStrings {
    public static final String networkSdkClass = "";
    public static final String networkManagerGetter = "";
    public static final String unitLookupMethod = "";
    public static final String unitAdapterMethod = "";
    public static final String adapterNameMethod = "";
    public static final String admobNetworkName = PlatformNames.admob;
    public static final String metaNetworkName = PlatformNames.meta;
}
