/*
 * Checks EcpmCache's per-unit running average. A first getEcpm call creates the unit's record in
 * the shared cache map, and samples are then fed straight to that record. After the in-memory map
 * is cleared, a second getEcpm must give the same average back from the MMKV-backed store.
 * AppContext and MMKV must be set up before the store is used, and KvStore.initialized is forced
 * on for the test and put back afterwards.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import appcore.AppContext;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The per-unit eCPM estimate that the AdMob loads fall back on (issue 10 job 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcpmCacheTest {
    @Test
    public void theAverageCoversTheLastSixSamplesAndIsRestoredFromTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.set(app);
        MMKV.initialize(app);
        // As AdSdkInitializer marks the store once MMKV is up; restored afterwards for other classes.
        boolean wasInitialized = KvStore.initialized.getAndSet(true);
        try {
            EcpmCache.getEcpm("unit-e");
            // The cast relies on the first getEcpm having put an EcpmRecord under the unit's key.
            EcpmCache.EcpmRecord record = (EcpmCache.EcpmRecord) EcpmCache.cache.get("unit-e");
            for (double price : new double[] {1, 2, 3, 4, 5, 6, 13}) {
                record.addSample(price);
            }
            // The seventh sample replaced the first.
            assertEquals((2 + 3 + 4 + 5 + 6 + 13) / 6.0, record.getAverage(), 1e-9);
            EcpmCache.cache.clear();
            // Clearing only the map makes getEcpm rebuild the record, so the value has to come
            // from the store: (2+3+4+5+6+13)/6 = 33/6 = 5.5.
            assertEquals((2 + 3 + 4 + 5 + 6 + 13) / 6.0, EcpmCache.getEcpm("unit-e"), 1e-9);
        } finally {
            KvStore.initialized.set(wasInitialized);
        }
    }
}
