package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only networkList has a getter. retryCount and timeoutMillis are never read here.
 */
public final class AdConfigResponse {

    @l3.c_2("h12i")
    private int retryCount;

    @l3.c_2("me6l")
    private int timeoutMillis;

    @l3.c_2("w193")
    private List<ConfigEntry> networkList;

    public final List<ConfigEntry> getNetworkList() {
        return this.networkList;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
