/*
 * Gson type token for decoding a map from integer keys to lists of doubles.
 */
package app.ads;

import java.util.List;
import java.util.Map;

public final class PriceMapTypeToken extends com.google.gson.reflect.TypeToken<Map<Integer, List<? extends Double>>> {
}
