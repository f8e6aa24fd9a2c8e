// Stand-in for the AppLovin SDK's ImageViewUtils; EmojiTaskRunnable kind 3 calls its internal g,
// which nothing in the project reaches, so it does nothing.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.k_2;

public class ImageViewUtils {
    public static void g(k_2 sdk, Bitmap bitmap, ImageView imageView) {
    }
}
