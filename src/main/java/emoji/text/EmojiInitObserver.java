package emoji.text;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final EmojiCompatInitializer initializer;
    public final Lifecycle lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, Lifecycle lifecycle) {
        this.initializer = initializer;
        this.lifecycle = lifecycle;
    }

    /**
     * Posts a new EmojiCompatInitializer.LoadEmojiCompatRunnable to the main looper with a 500 ms
     * delay, then stops observing the lifecycle.
     */
    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        // Async handlers are only available from API 28.
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerCompat.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper()))
                .postDelayed(new EmojiCompatInitializer.LoadEmojiCompatRunnable(), 500L);
        this.lifecycle.removeObserver(this);
    }
}
