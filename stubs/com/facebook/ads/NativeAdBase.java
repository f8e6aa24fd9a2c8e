// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdBase: the common part of its native ads.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
}
