/*
 * Gson model of the remote SDK config. Fields with a default keep it when the JSON omits their
 * key: the empty strings, the window opt-out bar modes, and the empty lists and maps. The nested
 * objects (filter, events, ad_config, ad_section) stay null when absent, and primitives keep 0 or
 * false. An explicit JSON null still overwrites an object field with null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.model.AdmobBarMode;
import app.ads.model.FanBarMode;
import app.model.AdUnitConfig;
import rules.FilterRule;

/**
 * The SDK config that /shell/dinit returns (and, for the creative check, /shell/ga/dinit: adConfig
 * and adSection). Stored as JSON in the key-value store under data0.
 */
public final class RemoteConfig {
    /** The mediation channel, stored as data3 (applovin_int, onedigitalturbine_int, aura_int...). */
    @SerializedName("channel")
    public String channel = "";

    @SerializedName("debug")
    public boolean debugEnabled;

    /** ad_test events are sent only while this is nonzero. */
    @SerializedName("ad_test")
    public int adTest;

    @SerializedName("max_sdk_key")
    public String maxSdkKey = "";

    /**
     * The Mintegral id and key default to empty strings rather than null when their keys are
     * absent.
     */
    @SerializedName("mintegral_app_id")
    public String mintegralAppId = "";

    @SerializedName("mintegral_app_key")
    public String mintegralAppKey = "";

    /** MAX banner refresh seconds; 0 turns the refresh off. */
    @SerializedName("banner_refresh_seconds")
    public long bannerRefreshSeconds;

    @SerializedName("admob_bar")
    public AdmobBarMode admobBarMode = AdmobBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT;

    @SerializedName("fan_bar")
    public FanBarMode fanBarMode = FanBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT;

    @SerializedName("filter")
    public FilterRule urlFilter;

    @SerializedName("events")
    public EventConfig eventConfig;

    @SerializedName("banner_placements")
    public List<String> bannerPlacements = new ArrayList<>();

    @SerializedName("full_screen_placements")
    public List<String> fullScreenPlacements = new ArrayList<>();

    /** Each game placement with its format, strategy and waterfall items. */
    @SerializedName("units")
    public List<AdUnitConfig.Entry> units = new ArrayList<>();

    /** Scenes (game placements) where a format may not show: placement to format codes, -1 all. */
    @SerializedName("blocked_scenes")
    public Map<String, List<Integer>> blockedScenes = new HashMap<>();

    /** Banner side padding in px per unit id. */
    @SerializedName("banner_paddings")
    public Map<String, Integer> bannerPaddings = new HashMap<>();

    @SerializedName("ad_config")
    public AdConfigData adConfig;

    @SerializedName("ad_section")
    public AdSection adSection;

}
