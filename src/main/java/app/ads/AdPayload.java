/*
 * Holds one ad's identifying strings, read from a JSON object by the constructor and written back
 * out by toJson under a separate set of output keys from AdConstants. The constructor fills eight
 * of these fields. The bundle id, markup and link fields are never read from JSON and are set
 * directly by callers. toJson writes a field only when its output key constant is non-empty, so an
 * empty key constant leaves that field out of the result.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdPayload {
    public String adSourceId;
    public String adType;
    public String appId;
    public String networkName;
    public String adUnitName;
    public String campaignId;
    public String sessionTag;
    public String extraInfo;
    /** The creative's facts that the creative check reads: bundle id, markup and its links. */
    public String bundleId;
    /**
     * Starts as an empty string rather than null, unlike the other creative fields, so code
     * reading the markup gets a string even when none was set.
     */
    public String adm = "";
    public String deeplink;
    public String clickUrl;
    public String landingUrl;
    public String fallbackUrl;

    /**
     * Each missing key falls back to an empty string. With Android's org.json, a key holding JSON
     * null comes through as the text "null", which toJson treats the same as an empty ad type.
     */
    public AdPayload(JSONObject json) {
        this.adUnitName = json.optString(AdConstants.AD_UNIT_NAME_KEY, "");
        this.appId = json.optString(AdConstants.APP_ID_KEY, "");
        this.networkName = json.optString(AdConstants.NETWORK_NAME_KEY, "");
        this.campaignId = json.optString(AdConstants.CAMPAIGN_ID_KEY, "");
        this.adSourceId = json.optString(AdConstants.AD_SOURCE_ID_KEY, "");
        this.adType = json.optString(AdConstants.AD_TYPE_KEY, "");
        this.sessionTag = json.optString(AdConstants.SESSION_TAG_KEY, "");
        this.extraInfo = json.optString(AdConstants.EXTRA_INFO_KEY, "");
    }

    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(AdConstants.OUT_APP_ID_KEY)) {
                obj.put(AdConstants.OUT_APP_ID_KEY, this.appId);
            }
            // The ad source id is only written when no ad type is known
            if ((TextUtils.isEmpty(this.adType) || "null".equalsIgnoreCase(this.adType)) && !TextUtils.isEmpty(AdConstants.OUT_AD_SOURCE_ID_KEY)) {
                // The comparison ignores case, so an adType of "", "null" or "NULL" writes the
                // source id, while any other adType, such as "video", leaves it out.
                obj.put(AdConstants.OUT_AD_SOURCE_ID_KEY, this.adSourceId);
            }
            if (!TextUtils.isEmpty(AdConstants.OUT_SESSION_TAG_KEY)) {
                obj.put(AdConstants.OUT_SESSION_TAG_KEY, this.sessionTag);
            }
            if (!TextUtils.isEmpty(AdConstants.OUT_NETWORK_NAME_KEY)) {
                obj.put(AdConstants.OUT_NETWORK_NAME_KEY, this.networkName);
            }
            if (!TextUtils.isEmpty(AdConstants.OUT_CAMPAIGN_ID_KEY)) {
                obj.put(AdConstants.OUT_CAMPAIGN_ID_KEY, this.campaignId);
            }
            if (!TextUtils.isEmpty(AdConstants.OUT_AD_TYPE_KEY)) {
                obj.put(AdConstants.OUT_AD_TYPE_KEY, this.adType);
            }
            if (!TextUtils.isEmpty(AdConstants.OUT_AD_UNIT_NAME_KEY)) {
                obj.put(AdConstants.OUT_AD_UNIT_NAME_KEY, this.adUnitName);
            }
            // Unlike the other fields, extra info is written under the same key the constructor
            // read it from.
            if (!TextUtils.isEmpty(AdConstants.EXTRA_INFO_KEY)) {
                obj.put(AdConstants.EXTRA_INFO_KEY, this.extraInfo);
            }
            return obj;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @NonNull
    public final String toString() {
        return "";
    }

    /**
     * Leaves every identifying field null and adm empty, for objects whose fields are filled in by
     * hand.
     */
    public AdPayload() {}
}
