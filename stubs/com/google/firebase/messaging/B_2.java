// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

import android.content.Context;
import com.google.android.gms.tasks.OnSuccessListener;

public class B_2 implements OnSuccessListener<Object> {
    public B_2(Context context, boolean retain) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
