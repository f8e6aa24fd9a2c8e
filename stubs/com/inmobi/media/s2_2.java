// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import java.util.ArrayList;

public class s2_2 {
    public static void a(ArrayList list) {
    }
}
