// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class r_2 {
    public Rpc c;

    public static class Rpc {
        public Task<Void> setRetainProxiedNotifications(boolean retain) {
            return new Task<>();
        }

        public Task<Object> getProxiedNotificationData() {
            return new Task<>();
        }
    }
}
