// Stand-in for Firebase Messaging's RemoteMessage, built from the push's Bundle (field n): keys
// "gcm.notification.title"/"gcm.notification.body" make the notification payload (fields a and b
// are its title and body); the other keys, less "from" and the google./gcm. ones, are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public final Bundle n;

    public RemoteMessage(Bundle bundle) {
        this.n = bundle;
    }

    public Notification getNotification() {
        if (!n.containsKey("gcm.notification.title") && !n.containsKey("gcm.notification.body")) {
            return null;
        }
        return new Notification(n.getString("gcm.notification.title"), n.getString("gcm.notification.body"));
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : n.keySet()) {
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, String.valueOf(n.get(key)));
            }
        }
        return data;
    }

    public static class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
