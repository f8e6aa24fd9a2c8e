// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

import android.content.Context;

public class m_2 {
    public static void b(m_2 m, com.applovin.impl.sdk.ad.b_2 ad, Context context) {
    }

    public static void a(com.applovin.impl.sdk.m_2 m_2, com.applovin.impl.sdk.ad.b_2 b_2, android.content.Context context) {
    }
}
