// Stand-in for Firebase Messaging's entry class: called members only, no behaviour.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public Object a() {
        return null;
    }

    public android.content.Context c;

    public boolean e() {
        return false;
    }

    public com.google.firebase.messaging.r_2 d;

    public java.util.concurrent.Executor g;
}
