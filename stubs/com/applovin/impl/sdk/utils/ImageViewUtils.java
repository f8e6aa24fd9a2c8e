// Stand-in for the AppLovin SDK's ImageViewUtils; EmojiTaskRunnable kind 3 and app.dispatch call
// its internals, which nothing in the project reaches, so they do nothing.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.k_2;

public class ImageViewUtils {
    public static void g(k_2 sdk, Bitmap bitmap, ImageView imageView) {
    }
    public static void b(ImageView imageView, Bitmap bitmap) {
    }
    public static void d(Uri uri, ImageView imageView) {
    }

    public static void c(android.net.Uri uri, android.widget.ImageView imageView) {
    }
}
