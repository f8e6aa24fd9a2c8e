// Stand-in for an obfuscated Facebook SDK internal: called members only, no behaviour.
package com.facebook;

public class b_2 {
    public void a() {
    }
}
