// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

public class z_2 {
    public void a(d_2 event) {
    }
}
