// Stand-in for the Mintegral SDK's init status listener: called members only, no behaviour.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();
}
