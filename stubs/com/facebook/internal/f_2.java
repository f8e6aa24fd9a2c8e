// Stand-in for a Facebook SDK internal (a dialog fragment) that R8 merged into
// ResultCallbackAdapter's roles: its activity.
package com.facebook.internal;

import android.app.Activity;

public class f_2 {
    public Activity activity;

    public Activity getActivity() {
        return activity;
    }
}
