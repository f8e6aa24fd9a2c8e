/*
 * Builds the JSON body for an event upload from device and configuration parameters, header
 * fields, an MD5 signature and the event array. On its first call, toSignedJson fills cachedParams
 * from static caches in SessionUtils, SdkConfig and Tracker. Any of those values that is still
 * empty is first loaded from Prefs or the platform. Later calls reuse the same params object.
 * appendJson flattens the header fields into one string. The app key is appended to that string,
 * and its MD5 hex becomes the "sign" field before the events are attached.
 */
package analytics.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Set;
import java.util.TreeSet;

import device.DeviceUtil;
import identity.AdIdProvider;
import support.Clock;
import support.Prefs;
import util.StringUtil;

public final class EventPayload {
    public final int appId;
    /**
     * Null until the first toSignedJson call; once set, later calls reuse it unchanged, so values
     * such as network type and language stay at what they were on that first call for this object.
     */
    public JsonObject cachedParams;
    public final JsonArray events;

    public EventPayload(JsonArray events, int appId) {
        // A null array is replaced by an empty one, so kxps is always a JSON array rather than
        // null.
        this.events = events == null ? new JsonArray() : events;
        this.appId = appId;
    }

    // Flattens the JSON tree into the string that gets signed; top-level keys are sorted.
    public static void appendJson(StringBuilder sb, String key, JsonElement element, int depth) {
        // Keys are written as "key=" with no separator between siblings; array elements pass a
        // null key so only their values appear. Example: a top-level {"b":1,"a":"x"} at depth 0
        // becomes "a=xb=1".
        if (key != null) {
            sb.append(key);
            sb.append("=");
        }
        if (element == null || (element instanceof JsonNull)) {
            sb.append("null");
        } else if (element instanceof JsonPrimitive) {
            // Primitives go through getAsString, so the number 5 and the string "5" flatten to the
            // same text.
            sb.append(element.getAsString());
        } else if (element instanceof JsonObject) {
            JsonObject members = element.getAsJsonObject();
            // Only depth 0 sorts keys (natural string order via TreeSet); nested objects keep
            // Gson's insertion order, so a nested {"z":1,"y":2} at depth 1 gives "{z=1y=2}" and
            // its signature depends on the order members were added.
            Set<String> keys = (depth > 0 ? members.keySet() : new TreeSet(members.keySet()));
            // Braces are written only below the top level, so the top-level members appear bare.
            if (depth > 0) {
                sb.append("{");
            }
            for (String name : keys) {
                appendJson(sb, name, members.get(name), depth + 1);
            }
            if (depth > 0) {
                sb.append("}");
            }
        } else if (element instanceof JsonArray) {
            int index = 0;
            // Arrays are written as "[a,b]" with a comma between elements; an empty array gives
            // "[]".
            sb.append("[");
            if (element instanceof JsonArray) {
                for (JsonElement item : ((JsonArray) element)) {
                    int next = index + 1;
                    if (index > 0) {
                        sb.append(",");
                    }
                    appendJson(sb, null, item, depth + 1);
                    index = next;
                }
            } else {
                throw new IllegalStateException("Not a JSON Array: " + element);
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
    }

    public final String toSignedJson(Context context) {
        JsonObject payload = new JsonObject();
        JsonObject params = this.cachedParams;
        if (params == null) {
            params = new JsonObject();
            // i3uy and rr2k both read the ad id provider's current id at build time.
            params.addProperty("i3uy", AdIdProvider.provider.getId());
            params.addProperty("j2sd", String.valueOf(this.appId));
            // The lowercased brand is cached in SessionUtils for the process; if Build.BRAND is
            // null the cache stays empty and ad73 gets that cached value.
            if (TextUtils.isEmpty(SessionUtils.cachedBrand)) {
                String brand = Build.BRAND;
                if (brand != null) {
                    SessionUtils.cachedBrand = brand.toLowerCase();
                }
            }
            params.addProperty("ad73", SessionUtils.cachedBrand);
            params.addProperty("qhx4", String.valueOf(Build.VERSION.SDK_INT));
            params.addProperty("rvle", DeviceUtil.getDeviceInfo());
            params.addProperty("rr2k", AdIdProvider.provider.getId());
            // The brand and a space are prefixed unless the model already contains the brand,
            // ignoring case. Example: brand "Foo" with model "F1" gives "Foo F1", while model "Foo
            // F1" is kept as is. An empty model caches "".
            if (TextUtils.isEmpty(SessionUtils.cachedModel)) {
                String model = Build.MODEL;
                if (!TextUtils.isEmpty(model)) {
                    String brand = Build.BRAND;
                    if (!model.toLowerCase().contains(brand.toLowerCase())) {
                        model = StringUtil.concat(brand, " ", model);
                    }
                } else {
                    model = "";
                }
                SessionUtils.cachedModel = model;
            }
            params.addProperty("bx3b", SessionUtils.cachedModel);
            SdkConfig config = SdkConfig.INSTANCE;
            String language = config.language;
            // SdkConfig fields act as lazy caches: a null field is read from Prefs (default "")
            // and stored back, so even an empty stored value is cached and Prefs is not read
            // again. The same pattern covers channel and extra below.
            if (language == null) {
                language = Prefs.getString("flwC5RjO", "");
                config.language = language;
            }
            params.addProperty("xci5", language);
            params.addProperty("qvxe", 1);
            String typeName = null;
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    try {
                        // Takes the type name of the first network reported CONNECTED. A null
                        // context, a null service or any exception leaves typeName null, and n1hn
                        // is then added as JSON null.
                        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                                typeName = networkInfo.getTypeName();
                                break;
                            }
                        }
                    } catch (Throwable throwable) {
                    }
                }
            }
            params.addProperty("n1hn", typeName);
            config = SdkConfig.INSTANCE;
            String channel = config.channel;
            if (channel == null) {
                channel = Prefs.getString("D9QwFkSV", "");
                config.channel = channel;
            }
            params.addProperty("kotq", channel);

            if (config.extra == null) {
                config.extra = Prefs.getString("lV9pKxVz", "");
            }

            params.addProperty("gsu7", config.extra);

            // When the cached AppsFlyer UID is empty it is fetched with the given context and
            // stored back; an empty result is stored too, so the next call fetches again.
            String afId = Tracker.appsFlyerUid;
            if (!TextUtils.isEmpty(afId)) {
                afId = Tracker.appsFlyerUid;
            } else {
                afId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
                Tracker.appsFlyerUid = afId;
            }
            params.addProperty("af_id", afId);
            this.cachedParams = params;
        }
        payload.addProperty("e3bd", "1");
        SdkConfig config = SdkConfig.INSTANCE;
        int i = config.appId;
        // The payload's app_id comes from SdkConfig, not this.appId, which only fills j2sd. A
        // value of 0 means not loaded, so Prefs is read again on every call while the stored id is
        // also 0.
        if (i == 0) {
            i = Prefs.getInt("B4TStWzXM");
            config.appId = i;
        }
        payload.addProperty("app_id", i);
        payload.addProperty("timestamp", Clock.now());
        // timestamp and wtfr change on every call, so two calls give different signatures even
        // with identical params.
        payload.addProperty("wtfr", SessionUtils.generateRandomId());
        payload.add("x9o4", params);
        payload.addProperty("o0j6", "md5");
        payload.addProperty("v", "20292");
        config = SdkConfig.INSTANCE;
        String appKey = config.appKey;
        if (appKey == null) {
            appKey = Prefs.getString("B9qxvTs38", "");
            config.appKey = appKey;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The signed string covers every field added so far. sign and kxps are added afterwards,
        // so the events are outside the signature. Changing any field before this line changes the
        // signature.
        appendJson(stringBuilder, null, payload, 0);
        // The MD5 input is the flattened header in the sorted order app_id, e3bd, o0j6, timestamp,
        // v, wtfr, x9o4, with the app key appended directly and no separator. For example, header
        // text "a=1b=2" with key "k" hashes "a=1b=2k".
        payload.addProperty("sign", SessionUtils.md5Hex(stringBuilder.append(appKey).toString()));
        payload.add("kxps", this.events);
        return payload.toString();
    }
}
