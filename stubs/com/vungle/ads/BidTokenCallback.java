// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads;

public class BidTokenCallback {
}
