// Stand-in for TopOn's ATCustomContentInfo: one content item handed to the content review.
package com.anythink.core.api;

public class ATCustomContentInfo {
    public final Object content;
    public final Object extra;

    public ATCustomContentInfo(Object content, Object extra) {
        this.content = content;
        this.extra = extra;
    }
}
