// Stand-in for ExoPlayer's Bundleable and its Creator, which BundleableCreator implements.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
