// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class m_2 {
    public static interface a_2 {
        void onCompleted();
    }
}
