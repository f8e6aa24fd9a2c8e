/*
 * Tests EmojiProcessor on text spanned by EmojiProcessorExample.addSpans, along with the
 * EmojiCompat start-up classes: the lifecycle observer that schedules the load, and the background
 * loader that needs a font provider. press sets a selection, sends a delete or forward-delete key
 * with a meta state, and returns whether handleDeleteKey removed a span's text. The last test
 * builds a new one-thread executor for each run and checks that a failure shuts it down, while a
 * pending font load keeps it running.
 */
package emoji.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.d_2;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiProcessorTest {
    /**
     * Indices: "Hi " is 0..2, then the grin at 3..5, the thumb with its skin tone at 12..16, the
     * heart with U+FE0F at 17..19, the bare heart at 20, the flag at 22..26, and the closing "!"
     * at 26.
     */
    private static final String TEXT = "Hi \uD83D\uDE00, nice \uD83D\uDC4D\uD83C\uDFFD \u2764\uFE0F \u2764 \uD83C\uDDFA\uD83C\uDDF8!";

    private static SpannableStringBuilder processed() {
        SpannableStringBuilder text = new SpannableStringBuilder(TEXT);
        EmojiProcessorExample.addSpans(text);
        return text;
    }

    private static boolean press(SpannableStringBuilder text, int selStart, int selEnd, boolean forward, int metaState) {
        Selection.setSelection(text, selStart, selEnd);
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, 0, metaState);
        return EmojiProcessor.handleDeleteKey(text, event, forward);
    }

    @Test
    public void addsOneSpanPerEmojiAndDeletesAWholeEmojiOnOneKey() {
        SpannableStringBuilder text = processed();
        List<String> spans = new ArrayList<>();
        for (EmojiSpanBase span : text.getSpans(0, text.length(), EmojiSpanBase.class)) {
            spans.add(text.getSpanStart(span) + ".." + text.getSpanEnd(span));
        }
        // The bare U+2764 at 20 is text style: no span.
        assertEquals(List.of("3..5", "12..16", "17..19", "22..26"), spans);

        // A backspace at 16, the end of 12..16, removes the four chars of the thumb and leaves two
        // spaces side by side.
        assertTrue(press(text, 16, 16, false, 0));
        assertEquals("Hi \uD83D\uDE00, nice  \u2764\uFE0F \u2764 \uD83C\uDDFA\uD83C\uDDF8!", text.toString());
    }

    @Test
    public void deleteKeyRemovesAnEmojiOnlyFromACollapsedCursorWithoutModifiers() {
        SpannableStringBuilder text = processed();
        // A backspace at 3 finds no span ending at the cursor.
        assertFalse(press(text, 3, 3, false, 0));
        // A forward delete at 5 finds no span starting at the cursor.
        assertFalse(press(text, 5, 5, true, 0));
        // A selection that is not collapsed is never handled, even one that covers a whole span.
        assertFalse(press(text, 3, 5, false, 0));
        // A meta state, here Shift, makes the key pass through.
        assertFalse(press(text, 16, 16, false, KeyEvent.META_SHIFT_ON));
        // Position 8 is inside plain text, away from any span.
        assertFalse(press(text, 8, 8, false, 0));
        // None of the refused presses changed the text.
        assertEquals(TEXT, text.toString());

        // A forward delete at 3, the start of a span, removes chars 3..5.
        assertTrue(press(text, 3, 3, true, 0));
        assertEquals(TEXT.substring(0, 3) + TEXT.substring(5), text.toString());
        // A fresh text, because the deletion above moved every later index.
        text = processed();
        // A backspace at 14, inside the span, still removes all of 12..16.
        assertTrue(press(text, 14, 14, false, 0));
        assertEquals(TEXT.substring(0, 12) + TEXT.substring(16), text.toString());
    }

    @Test
    public void lifecycleResumePostsTheLoadAfter500msAndStopsObserving() {
        Lifecycle lifecycle = new Lifecycle();
        EmojiInitObserver observer = new EmojiInitObserver(null, lifecycle);
        // The observer is added by hand so the test can see onResume remove it.
        lifecycle.observers.add(observer);
        // runs is a static counter, so the test compares against its value before the call and not
        // against 0.
        int runs = EmojiCompatInitializer.LoadEmojiCompatRunnable.runs.get();

        observer.onResume(null);
        assertFalse(lifecycle.observers.contains(observer));
        // At 499 ms the posted load has not run yet; one more millisecond reaches 500 and runs it
        // exactly once.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(runs, EmojiCompatInitializer.LoadEmojiCompatRunnable.runs.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(runs + 1, EmojiCompatInitializer.LoadEmojiCompatRunnable.runs.get());
    }

    private static ThreadPoolExecutor executor() {
        // A core size of 0, a maximum of 1 and a 15 s keep-alive give at most one worker, and
        // isShutdown then shows whether the code under test shut the executor down.
        return new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Test
    public void backgroundLoadFailsWithoutAFontProviderAndStartsWithOne() {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> failures = new ArrayList<>();
        EmojiCompat.MetadataRepoLoaderCallback callback = new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                failures.add(throwable);
            }
        };
        ThreadPoolExecutor executor = executor();
        // With no font provider to resolve, the runnable reports the failure through the callback
        // and shuts the executor down.
        new EmojiTaskRunnable(new EmojiCompatInitializer.BackgroundDefaultLoader(app), callback, executor, 0).run();
        assertEquals("EmojiCompat font provider not available on this device.", failures.get(0).getMessage());
        assertTrue(executor.isShutdown());

        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "fonts.example";
        // Registering a resolve entry that has an authority for ACTION_LOAD_EMOJI_FONT makes a
        // font provider available.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DefaultEmojiCompatConfig.ACTION_LOAD_EMOJI_FONT), provider);
        executor = executor();
        new EmojiTaskRunnable(new EmojiCompatInitializer.BackgroundDefaultLoader(app), callback, executor, 0).run();
        // Takes the newest entry of the static loading list, which is the one this run created.
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = FontRequestEmojiCompatConfig.FontRequestMetadataLoader.loading.get(FontRequestEmojiCompatConfig.FontRequestMetadataLoader.loading.size() - 1);
        // The loader received the executor passed in, and it stays running while the load is
        // pending.
        assertSame(executor, loader.mExecutor);
        assertFalse(executor.isShutdown());
        // Failing the loader's callback by hand reaches the test callback as a second failure and
        // shuts the executor down.
        loader.callback.onFailed(new IllegalStateException("fetch failed"));
        assertEquals(2, failures.size());
        assertTrue(loader.callback instanceof d_2 && executor.isShutdown());
    }
}
