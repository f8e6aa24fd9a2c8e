// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig. Its FontRequestMetadataLoader
// keeps the callback of each load it is asked for, and the stand-in lists each loader asked to
// load in loading; fetching the font from the provider is not rebuilt.
package androidx.emoji2.text;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        public static final List<FontRequestMetadataLoader> loading = new CopyOnWriteArrayList<>();

        public final Context context;
        public final String authority;
        public final Object mLock = new Object();
        public Executor mExecutor;
        public EmojiCompat.MetadataRepoLoaderCallback callback;

        public FontRequestMetadataLoader(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            synchronized (mLock) {
                this.callback = callback;
            }
            loading.add(this);
        }
    }
}
