// Stand-in for a Facebook SDK internal (the native protocol's result intent) that R8 merged into
// ResultCallbackAdapter's roles: the result is the request intent carrying the values.
package com.facebook.internal;

import android.content.Intent;
import android.os.Bundle;

import app.errors.DialogException;

public class u_2 {
    public static Intent e(Intent request, Bundle values, DialogException error) {
        Intent result = new Intent(request);
        if (values != null) {
            result.putExtras(values);
        }
        return result;
    }
}
