package com.mitavio.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Native Media视图
 */
public final class MediaView extends RelativeLayout {

    /**
     * Only the two-argument constructor exists, so this view is meant to be inflated from XML
     * layouts.
     */
    public MediaView(Context paramContext, AttributeSet attr) {
        super(paramContext, attr);
    }
}
