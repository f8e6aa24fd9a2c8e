package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server-side bid request (POST /dbid): one entry per item with a bidding token, and the
 * device.
 */
public final class AdResponse2 {
    @SerializedName("items")
    private List<AdEntry> items;

    @SerializedName("device")
    private AdConfig config;

    public List<AdEntry> getItems() {
        return items;
    }

    public void setItems(List<AdEntry> items) {
        this.items = items;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    /** One item asking for a bid: its network token, request id, placement, unit and ad size. */
    public static final class AdEntry {
        @SerializedName("token")
        private String title;
        @SerializedName("request_id")
        private long duration;
        @SerializedName("placement")
        private String link;
        @SerializedName("unit")
        private String type;
        @SerializedName("w")
        private int count;
        @SerializedName("h")
        private int level;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /** The device: brand, model, screen, versions, package, operator and network kind. */
    public static final class AdConfig {
        @SerializedName("index")
        private int code;
        @SerializedName("brand")
        private String slotId;
        @SerializedName("model")
        private String adUnit;
        @SerializedName("screen_width")
        private int count;
        @SerializedName("screen_height")
        private int priority;
        @SerializedName("app_version")
        private String group;
        @SerializedName("os_version")
        private String name;
        @SerializedName("sdk_int")
        private int quality;
        @SerializedName("package")
        private String label;
        @SerializedName("operator_name")
        private String tag;
        @SerializedName("operator")
        private String region;
        @SerializedName("network")
        private String desc;

        public void setCode(int code) {
            this.code = code;
        }

        /** The request goes out as the first of its session. */
        public void resetIndex() {
            this.code = 0;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setAdUnit(String adUnit) {
            this.adUnit = adUnit;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
