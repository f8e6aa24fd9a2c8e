// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import java.util.List;

public class z1_2 {
    public static void b(z1_2 z1, y1_2 y1, List list) {
    }
}
