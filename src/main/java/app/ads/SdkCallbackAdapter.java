/*
 * Serves as a Gson EnumSet constructor, an Audience Network init listener and an AppsFlyer
 * remote-config listener, each reading owner as the type its role needs. construct builds an empty
 * EnumSet of the first type argument of a parameterized owner type. Init results go to the
 * InitCallback's success or failure method, and remote-config completion is handed with the owner
 * to a static AFb1rSDK helper.
 */
package app.ads;

import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFf1aSDK;
import com.appsflyer.internal.AFg1zSDK;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * FB SDK 初始化、AppsFlyer 远程配置及 EnumSet 构造回调
 */
public final class SdkCallbackAdapter implements AudienceNetworkAds.InitListener, AFf1aSDK, ObjectConstructor {

    /**
     * Holds a Type for construct, an AdAdapter.InitCallback for onInitialized, or an AFb1rSDK for
     * remote config. A mismatch throws ClassCastException.
     */
    public final Object owner;

    public SdkCallbackAdapter(Object obj) {
        this.owner = obj;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        Type type = (Type) this.owner;
        // Example: EnumSet<Color> yields EnumSet.noneOf(Color.class); a raw EnumSet type or a
        // non-class argument such as a wildcard throws JsonIOException.
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        if (initResult.isSuccess()) {
            // Only the success callback is guarded: its exceptions are printed, while onInitFail
            // runs unguarded.
            try {
                ((InitCallback) this.owner).onInitSuccess();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ((InitCallback) this.owner).onInitFail(initResult.getMessage());
        }
    }

    @Override // com.appsflyer.internal.AFf1aSDK
    public final void onRemoteConfigUpdateFinished(AFg1zSDK aFg1zSDK) {
        AFb1rSDK.d((AFb1rSDK) this.owner, aFg1zSDK);
    }
}
