// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds: initialize reports
// success on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        /**
         * Always true here, while Audience Network gives false when initialization fails.
         */
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "";
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            InitListener target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(() -> target.onInitialized(new InitResult()));
            }
        }
    }
}
