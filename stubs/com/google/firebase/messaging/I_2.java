// Stand-in for an obfuscated Firebase Messaging internal: called members only, no behaviour.
package com.google.firebase.messaging;

public class I_2 {
}
