// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import android.content.Intent;

public class n_2 {
    public static void a(Intent intent) {
    }
}
