/*
 * A final RelativeLayout subclass with only the two-argument constructor, so it is built from
 * layout XML and adds no behaviour of its own.
 */
package com.mitavio.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Native Media视图
 */
public final class MediaView extends RelativeLayout {

    public MediaView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
