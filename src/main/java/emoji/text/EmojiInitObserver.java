package emoji.text;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.d_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r_2;

public final class EmojiInitObserver implements d_2 {
    public final EmojiCompatInitializer initializer;
    public final k_2 lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, k_2 lifecycle) {
        this.initializer = initializer;
        this.lifecycle = lifecycle;
    }

    /**
     * Posts a new EmojiCompatInitializer.c_2 to the main looper with a 500 ms delay, then passes
     * this observer to the lifecycle's c.
     */
    @Override
    public final void a(@NonNull r_2 owner) {
        // Async handlers are only available from API 28.
        (Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper()))
                .postDelayed(new EmojiCompatInitializer.c_2(), 500L);
        this.lifecycle.c(this);
    }
}
