/*
 * Gson wire model of the bid request: one top-level object holding an item list and one device.
 * Every field's JSON key comes from its @SerializedName and not from the Java name, so renaming a
 * field leaves the payload as it is, but changing an annotation string changes it. Callers fill
 * one Item per bidding token and one Device through setters, attach them with setItems and
 * setDevice, and serialize the whole object. Item and Device have setters only, so their values
 * are read back only through serialization.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server-side bid request (POST /dbid): one entry per item with a bidding token, and the
 * device.
 */
public final class BidRequest {
    /**
     * Null until setItems is called; Gson's default settings leave a null field out of the JSON
     * instead of writing null.
     */
    @SerializedName("items")
    private List<Item> items;

    @SerializedName("device")
    private Device device;

    /**
     * Returns the stored list itself, so adding to it changes the request that will be sent.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** One item asking for a bid: its network token, request id, placement, unit and ad size. */
    public static final class Item {
        @SerializedName("token")
        private String token;
        /**
         * A primitive long, so an item whose id was never set is sent as 0 rather than left out.
         */
        @SerializedName("request_id")
        private long requestId;
        @SerializedName("placement")
        private String placementId;
        @SerializedName("unit")
        private String unitId;
        /**
         * Width and height are primitives too: an unset size is sent as 0.
         */
        @SerializedName("w")
        private int width;
        @SerializedName("h")
        private int height;

        public void setToken(String token) {
            this.token = token;
        }

        public void setRequestId(long requestId) {
            this.requestId = requestId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** The device: brand, model, screen, versions, package, operator and network kind. */
    public static final class Device {
        /**
         * Zero by default and after resetIndex; only setIndex gives it another value.
         */
        @SerializedName("index")
        private int index;
        @SerializedName("brand")
        private String brand;
        @SerializedName("model")
        private String model;
        /**
         * Unset screen sizes and sdk_int are sent as 0, while unset string fields are left out.
         */
        @SerializedName("screen_width")
        private int screenWidth;
        @SerializedName("screen_height")
        private int screenHeight;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("os_version")
        private String osVersion;
        @SerializedName("sdk_int")
        private int sdkInt;
        @SerializedName("package")
        private String packageName;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("operator")
        private String operator;
        @SerializedName("network")
        private String network;

        public void setIndex(int index) {
            this.index = index;
        }

        /** The request goes out as the first of its session. */
        public void resetIndex() {
            this.index = 0;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setSdkInt(int sdkInt) {
            this.sdkInt = sdkInt;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setNetwork(String network) {
            this.network = network;
        }
    }
}
