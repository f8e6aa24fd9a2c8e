// Stand-in for ExoPlayer's MediaItem; RequestMetadata.a is its bundle creator, which StringHelper calls.
package com.google.android.exoplayer2;

import android.os.Bundle;

public class MediaItem {
    public static class RequestMetadata implements Bundleable {
        /**
         * Ignores the bundle; ExoPlayer reads its fields.
         */
        public static RequestMetadata a(Bundle bundle) {
            return new RequestMetadata();
        }
    }
}
