/*
 * Holds a single ad unit id string and defines no equality or hashing of its own.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class AdUnitKey {
    public final String adUnitId;

    public AdUnitKey(@NotNull String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
