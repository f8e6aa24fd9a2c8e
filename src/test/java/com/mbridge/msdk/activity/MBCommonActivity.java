package com.mbridge.msdk.activity;

import android.app.Activity;

/** Stands for the Mintegral SDK's own ad activity in the tests: only its class name counts. */
public class MBCommonActivity extends Activity {
}
