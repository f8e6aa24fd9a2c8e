// Stand-in for a Facebook SDK internal (MessagingRunnable names it as a Firebase Messaging listener): called members only, no behaviour.
package com.facebook.login;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class m_2 implements OnSuccessListener<Object> {
    public m_2(FirebaseMessaging messaging) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
