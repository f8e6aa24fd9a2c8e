// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import android.content.Context;

public class A_2 {
    public static void a(Context context) {
    }
}
