// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class k2_2 {
    public static Object notifyDataSetChanged() {
        return null;
    }
}
