// Stand-in for an AppLovin SDK internal (a mediation adapter step) that EmojiTaskRunnable kind 1
// calls; nothing in the project reaches it, so it does nothing.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class h_2 {
    public static void b(h_2 adapter, MaxAdapterResponseParameters parameters, Activity activity) {
    }
}
