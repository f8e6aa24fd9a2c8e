// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class w3_2 {
    public static void b(w3_2 w3_2) {
    }
}
