package com.brabeto;

import static org.junit.Assert.assertEquals;

import identity.AdIdProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        assertEquals(0, results.size());

        provider.onAdIdReady("ad-id-1");
        assertEquals(Arrays.asList("ad-id-1", "ad-id-1"), results);

        // Known now: the answer comes at once.
        UniqueIdUtil.INSTANCE.initUniqueId(RuntimeEnvironment.getApplication(), (uniqueId, second) -> results.add(uniqueId));
        assertEquals("ad-id-1", results.get(2));
    }
}
