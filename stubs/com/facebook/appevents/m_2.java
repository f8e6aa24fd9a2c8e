// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

public enum m_2 {
    AUTO, EXPLICIT_ONLY
}
