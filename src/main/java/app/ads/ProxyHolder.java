/*
 * Provides one shared ProxyHolder, a RecordStore created eagerly when the class loads.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class ProxyHolder extends RecordStore {
   @NotNull
   public static final ProxyHolder INSTANCE = new ProxyHolder();
}
