// Stand-in for androidx.emoji2.text.EmojiCompat: only the nested types that emoji.text names.
package androidx.emoji2.text;

public class EmojiCompat {
    public static class SpanFactory {
    }

    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onFailed(Throwable throwable);
    }

    /** Starts loading and reports to the callback. */
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback callback);
    }

    public static class Config {
        public final MetadataRepoLoader mMetadataLoader;

        public Config(MetadataRepoLoader loader) {
            this.mMetadataLoader = loader;
        }
    }
}
