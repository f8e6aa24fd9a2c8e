// Stand-in for a Firebase SDK internal: called members only, no behaviour.
package com.google.firebase.messaging;

public class s_2 {
    public Object d() {
        return null;
    }
}
