// Stand-in for a Facebook SDK internal (a web dialog and its completion listener c_2) that R8
// merged into ResultCallbackAdapter's roles.
package com.facebook.internal;

import android.os.Bundle;

import app.errors.DialogException;

public class H_2 {
    public interface c_2 {
        void a(Bundle values, DialogException error);
    }
}
