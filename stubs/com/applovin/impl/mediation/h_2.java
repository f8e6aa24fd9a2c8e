// Stand-in for an AppLovin SDK internal (a mediation adapter step) that EmojiTaskRunnable kind 1
// and app.dispatch call; nothing in the project reaches it, so it does nothing.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class h_2 {
    public static void b(h_2 adapter, MaxAdapterResponseParameters parameters, Activity activity) {
    }
    public static void d(h_2 h_2, Activity activity) {
    }
    public static void f(h_2 h_2, Runnable runnable) {
    }
    public static void r(h_2 h_2, String string, Runnable runnable) {
    }

    public static void c(com.applovin.impl.mediation.h_2 h_2, android.app.Activity activity) {
    }

    public static void l(com.applovin.impl.mediation.h_2 h_2, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters maxAdapterResponseParameters, android.app.Activity activity) {
    }
}
