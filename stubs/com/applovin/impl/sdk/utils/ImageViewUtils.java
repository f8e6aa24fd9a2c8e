// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void b(ImageView imageView, Bitmap bitmap) {
    }
    public static void d(Uri uri, ImageView imageView) {
    }

    public static void c(android.net.Uri uri, android.widget.ImageView imageView) {
    }
}
