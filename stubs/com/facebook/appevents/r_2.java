// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

public enum r_2 {
    EVENT_THRESHOLD
}
