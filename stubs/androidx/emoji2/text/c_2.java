// Stand-in for androidx.emoji2.text.EmojiCompat (relocated name c_2): only the nested types that
// emoji.text names. d_2 is SpanFactory, h_2 MetadataRepoLoaderCallback (a = onFailed), c_3 Config
// (a = its metadata loader).
package androidx.emoji2.text;

public class c_2 {
    public static class d_2 {
    }

    public abstract static class h_2 {
        public abstract void a(Throwable throwable);
    }

    /** EmojiCompat.MetadataRepoLoader: a starts loading and reports to the callback. */
    public interface MetadataRepoLoader {
        void a(h_2 callback);
    }

    public static class c_3 {
        public final MetadataRepoLoader a;

        public c_3(MetadataRepoLoader loader) {
            this.a = loader;
        }
    }
}
