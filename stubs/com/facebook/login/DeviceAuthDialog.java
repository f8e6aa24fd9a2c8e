// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.login;

import android.app.Dialog;
import android.view.View;

public class DeviceAuthDialog {
    public Dialog dialog;
    public Object D;

    public View b(boolean waitingForConfirmation) {
        return null;
    }

    public void i(Object request) {
    }

    public void f() {
    }
}
