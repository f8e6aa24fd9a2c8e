// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig (relocated name e_2). Its loader
// b_2 (FontRequestMetadataLoader: d = lock, f = executor) keeps the callback of each load it is
// asked for, and the stand-in lists each loader asked to load in loading; fetching the font from
// the provider is not rebuilt.
package androidx.emoji2.text;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class e_2 {
    public static class b_2 implements c_2.MetadataRepoLoader {
        public static final List<b_2> loading = new CopyOnWriteArrayList<>();

        public final Context context;
        public final String authority;
        public final Object d = new Object();
        public Executor f;
        public c_2.h_2 callback;

        public b_2(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        @Override
        public void a(c_2.h_2 callback) {
            synchronized (d) {
                this.callback = callback;
            }
            loading.add(this);
        }
    }
}
