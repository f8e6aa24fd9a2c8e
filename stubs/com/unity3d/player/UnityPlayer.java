// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer): a plain FrameLayout
// with a solid background that records the lifecycle and input calls its host forwards to it.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public final List<String> calls = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        setFocusable(true);
    }

    /**
     * Records the call and always returns true, whereas the engine's player routes the event into
     * the running Unity engine.
     */
    public boolean injectEvent(InputEvent event) {
        calls.add("injectEvent");
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        calls.add("configurationChanged");
    }

    public void destroy() {
        calls.add("destroy");
    }

    public void lowMemory() {
        calls.add("lowMemory");
    }

    public void newIntent(Intent intent) {
        calls.add("newIntent");
    }

    public void onPause() {
        calls.add("onPause");
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onStart() {
        calls.add("onStart");
    }

    public void onStop() {
        calls.add("onStop");
    }

    public void windowFocusChanged(boolean hasFocus) {
        calls.add("windowFocusChanged");
    }
}
