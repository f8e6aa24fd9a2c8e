// Stand-in for an obfuscated Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

public class n_2 {
}
