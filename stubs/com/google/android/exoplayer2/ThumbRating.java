// Stand-in for ExoPlayer's ThumbRating; its fromBundle (called b) gives no rating here.
package com.google.android.exoplayer2;

import android.os.Bundle;

public class ThumbRating implements Bundleable {
    public static ThumbRating b(Bundle bundle) {
        return null;
    }
}
