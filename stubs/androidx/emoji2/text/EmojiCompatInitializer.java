// Stand-in for androidx.emoji2.text.EmojiCompatInitializer. No EmojiCompat instance is configured
// here, so LoadEmojiCompatRunnable only counts its runs.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class EmojiCompatInitializer {
    public static class BackgroundDefaultLoader {
        public final Context mContext;

        public BackgroundDefaultLoader(Context context) {
            this.mContext = context;
        }
    }

    public static class LoadEmojiCompatRunnable implements Runnable {
        public static final AtomicInteger runs = new AtomicInteger();

        @Override
        public void run() {
            runs.incrementAndGet();
        }
    }
}
