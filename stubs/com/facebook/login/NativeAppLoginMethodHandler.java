// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public void i(LoginClient.Request request, Bundle extras) {
    }

    public void o(LoginClient.Request request, Bundle extras) {
    }

    public void n(LoginClient.Request request, Object errorType, String errorMessage, String errorCode) {
    }
}
