/*
 * Operations of one ad network integration: set its app id and debug mode, initialize it with a
 * Context, and create ads of a given format.
 */
package app.ads;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface AdNetworkApi {
    public AdPayload createAd(@NotNull Object source, @NotNull AdPlatform config, @NotNull AdType format);

    public void initialize(@NotNull Context context);

    public void setAppId(@NotNull String appId);

    public void setDebugMode(boolean debug);
}
