/*
 * Checks that UniqueIdUtil.initUniqueId passes the advertising id from the shared
 * AdIdProvider.provider to its two-argument callback, whether a lookup is already running or none
 * has started. Both tests change the same singleton, so each one first resets cachedId and the
 * initialized flag. The second test also drains TaskExecutor and the main looper, both before and
 * after the call, so that queued work is finished at the points where it asserts.
 */
package com.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import identity.AdIdProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Prefs;
import support.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniqueIdUtilTest {
    @Test
    public void theAdvertisingIdReachesTheGameAsBothArgumentsOnceKnown() {
        AdIdProvider provider = AdIdProvider.provider;
        provider.cachedId = null;
        // The boot has started the lookup; the id is not known yet.
        provider.initialized.set(true);
        List<String> results = new ArrayList<>();
        UniqueIdUtil.INSTANCE.initUniqueId(RuntimeEnvironment.getApplication(), (uniqueId, second) -> {
            results.add(uniqueId);
            results.add(second);
        });
        // With initialized set and no cached id, the call only waits, so nothing reaches the
        // callback until onAdIdReady runs.
        assertEquals(0, results.size());

        provider.onAdIdReady("ad-id-1");
        // A single ready call gives the id as both callback arguments, so the list holds it twice.
        assertEquals(Arrays.asList("ad-id-1", "ad-id-1"), results);

        // Known now: the answer comes at once.
        UniqueIdUtil.INSTANCE.initUniqueId(RuntimeEnvironment.getApplication(), (uniqueId, second) -> results.add(uniqueId));
        // Index 2, because the first callback already added two entries.
        assertEquals("ad-id-1", results.get(2));
    }

    @Test
    public void beforeAnyLookupTheCallStartsOneAndTheIdStillReachesTheGame() throws Exception {
        // No lookup started or stored yet, as on a fresh install.
        TaskExecutor.submit(() -> { }).get();
        // The empty task and the looper idle finish work that earlier tests queued, before the
        // provider state is reset.
        shadowOf(Looper.getMainLooper()).idle();
        Prefs.remove("B0EOmVGm7");
        AdIdProvider provider = AdIdProvider.provider;
        provider.cachedId = null;
        // With the flag false, initUniqueId has to start the lookup itself.
        provider.initialized.set(false);
        List<String> results = new ArrayList<>();
        UniqueIdUtil.INSTANCE.initUniqueId(RuntimeEnvironment.getApplication(), (uniqueId, second) -> results.add(uniqueId));

        // The lookup runs on the task thread and answers on the main looper.
        TaskExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element list means exactly one callback, carrying whatever id the lookup stored in
        // cachedId.
        assertEquals(Arrays.asList(provider.cachedId), results);
        assertFalse(provider.cachedId.isEmpty());
    }
}
