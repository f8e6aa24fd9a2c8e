/*
 * Holds one shared Gson instance with default settings, created when the class loads.
 */
package app.ads;

import com.google.gson.Gson;

public final class JsonHolder {
   public static final Gson GSON = new Gson();
}
