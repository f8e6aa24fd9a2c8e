// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.drm;

import license.LicenseCallback;

public class OfflineLicenseHelper {
    public static void a(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, LicenseCallback licenseCallback) {
    }

    public static void c(com.google.android.exoplayer2.drm.DrmSession drmSession, com.google.android.exoplayer2.drm.OfflineLicenseHelper offlineLicenseHelper, futures.SettableResult settableResult) {
    }
}
