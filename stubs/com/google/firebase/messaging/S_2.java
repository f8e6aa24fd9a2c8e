// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class S_2 {
    public static class a_2 {
        public Intent a;
        public TaskCompletionSource<Void> b;
    }
}
