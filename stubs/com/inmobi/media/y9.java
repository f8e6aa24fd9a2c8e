// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class y9 {
    public static void a(Ref.BooleanRef ref, y9 y9, int value) {
    }
}
