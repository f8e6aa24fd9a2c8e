// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;

public class TPNativeInfo {
    public ArrayList<Asset> getAssets() {
        return new ArrayList<>();
    }

    public static class Asset {
        public int getId() {
            return 0;
        }

        public Img getImg() {
            return null;
        }

        public static class Img {
            public int getW() {
                return 0;
            }

            public int getH() {
                return 0;
            }
        }
    }
}
