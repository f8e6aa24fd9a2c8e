/*
 * Each output key is the same string as its input key, so a field keeps its name from the ad's
 * data to the report, and changing an input key renames the output too.
 */
package app.ads;

/** The JSON keys of a creative payload: read from the ad's data, written to the report. */
public final class AdConstants {
    public static final String AD_UNIT_NAME_KEY = "ad_unit_name";
    public static final String APP_ID_KEY = "app_id";
    public static final String NETWORK_NAME_KEY = "network_name";
    public static final String CAMPAIGN_ID_KEY = "campaign_id";
    public static final String AD_SOURCE_ID_KEY = "ad_source_id";
    public static final String AD_TYPE_KEY = "ad_type";
    public static final String SESSION_TAG_KEY = "session_tag";
    public static final String EXTRA_INFO_KEY = "extra_info";
    /**
     * Example: OUT_APP_ID_KEY is app_id, exactly APP_ID_KEY.
     */
    public static final String OUT_APP_ID_KEY = APP_ID_KEY;
    public static final String OUT_AD_SOURCE_ID_KEY = AD_SOURCE_ID_KEY;
    public static final String OUT_SESSION_TAG_KEY = SESSION_TAG_KEY;
    public static final String OUT_NETWORK_NAME_KEY = NETWORK_NAME_KEY;
    public static final String OUT_CAMPAIGN_ID_KEY = CAMPAIGN_ID_KEY;
    public static final String OUT_AD_TYPE_KEY = AD_TYPE_KEY;
    public static final String OUT_AD_UNIT_NAME_KEY = AD_UNIT_NAME_KEY;
}
