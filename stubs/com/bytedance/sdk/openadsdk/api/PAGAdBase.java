// Stand-in for the common part of Pangle's ads: the win/loss notices it keeps, its media extra info
// (the price the project handed in), the interaction listener and a show that reports shown then
// dismissed on the main looper. Loads answer on the main looper: loaded for a non-empty slot id,
// else error 20001.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class PAGAdBase implements PAGClientBidding {
    public final String slotId;
    public Double wonPrice;
    public String lossReason;
    protected PAGAdInteractionListener interactionListener;
    protected final Map<String, Object> mediaExtraInfo = new HashMap<>();

    protected PAGAdBase(String slotId) {
        this.slotId = slotId;
        mediaExtraInfo.put("price", 0.0);
    }

    protected static <Ad> void answerLoad(String slotId, Ad ad, PAGLoadListener<Ad> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onError(20001, "no slot id");
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }

    @Override
    public void win(Double price) {
        wonPrice = price;
    }

    @Override
    public void loss(Double price, String reason, String winner) {
        lossReason = reason;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    protected void setInteraction(PAGAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Unlike Pangle, which opens a full-screen ad, no UI appears here: shown, the format's extras
     * and dismissed are only posted to the main looper in that order, and nothing at all happens
     * when no listener was set.
     */
    protected void showNow() {
        PAGAdInteractionListener target = interactionListener;
        if (target == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(target::onAdShowed);
        afterShowed(handler);
        handler.post(target::onAdDismissed);
    }

    /** What the format reports between shown and dismissed. */
    protected void afterShowed(Handler handler) {
    }
}
