// Stand-in for androidx.emoji2.text.DefaultEmojiCompatConfig: create looks up an emoji font
// provider through the PackageManager and gives a font-request config for the first one, or null
// when the device has none.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class DefaultEmojiCompatConfig {
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    public static EmojiCompat.Config create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            // Any provider with providerInfo qualifies here, while androidx takes only a provider
            // installed as a system app.
            if (info.providerInfo != null) {
                return new EmojiCompat.Config(new FontRequestEmojiCompatConfig.FontRequestMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
