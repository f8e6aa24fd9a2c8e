// Stand-in for the TopOn (AnyThink) SDK's win/loss notice of a C2S bid (a type only here).
package com.anythink.core.api;

public interface ATBiddingNotice {
}
