/*
 * Supplies a new default Gson instance on each invoke.
 */
package app.ads;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class GsonFactory implements Function0<Gson> {
    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
