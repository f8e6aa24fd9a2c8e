// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (used as the class
// whose network extras a request carries).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
