// Stand-in for androidx.emoji2.text.EmojiCompatInitializer: b_2 is its BackgroundDefaultLoader
// (a = context), c_2 its LoadEmojiCompatRunnable. No EmojiCompat instance is configured here, so
// c_2 only counts its runs.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class EmojiCompatInitializer {
    public static class b_2 {
        public final Context a;

        public b_2(Context context) {
            this.a = context;
        }
    }

    public static class c_2 implements Runnable {
        public static final AtomicInteger runs = new AtomicInteger();

        @Override
        public void run() {
            runs.incrementAndGet();
        }
    }
}
