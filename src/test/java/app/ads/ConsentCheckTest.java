/*
 * Drives the consent check and the AES helpers under Robolectric. Tests either boot the activity
 * or call requestConsent and then launch awaitConsent on the main dispatcher. waitSeconds then
 * advances the main looper in 100 ms steps, so posted delays fire without real sleeping. The
 * anonymous callback logs each call as a string, so the order and the codes are compared as one
 * list. setUp clears the static ConsentManager instance and umpCode so no test sees another's
 * result.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.consent.ConsentCallback;
import appcore.AppContext;

import com.brabeto.MyAngleUtil;

import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The consent check and the AES helpers beside it in ConsentHelper.kt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentCheckTest {
    /**
     * JUnit builds a new test instance per method, so the log starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();
    private final ConsentCallback callback = new ConsentCallback() {
        public void onShowDialog() { calls.add("dialog"); }
        public void onFinishCheck(int code) { calls.add("finish " + code); }
        public void onFirebaseReport(boolean consented) { calls.add("firebase " + consented); }
    };

    @Before
    public void setUp() {
        AppContext.set(RuntimeEnvironment.getApplication());
        ConsentManager.instance = null;
        MyAngleUtil.umpCode = 0;
    }

    /**
     * Each step idles the main looper for 100 ms of simulated time, so 2 seconds gives 20 steps.
     */
    private static void waitSeconds(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void bootFinishesWith201WhereConsentIsNotRequired() {
        // setup runs create, start and resume, which starts the check on its own; 201 is the code
        // for consent not required.
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        waitSeconds(2);
        assertEquals(201, MyAngleUtil.umpCode);
        assertTrue(ConsentManager.instance.infoUpdated);
        assertEquals(false, ConsentManager.instance.formLoading);
        // Without a host activity the check gives up quietly: a throw would make the boot retry.
        MyAngleUtil.currActivity = null;
        // The test passes only if this call returns without throwing.
        MyAngleUtil.checkUmp();
    }

    @Test
    public void requiredConsentShowsTheFormAndChecksTheStoredString() {
        // get() without setup leaves the activity unstarted, so its own check does not run and the
        // flow is driven by hand below.
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).get();
        // What a consent platform stores on dismissal: purpose 1 and vendor 755 consented.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_TCString", coreString(755)).commit();
        // requestConsent creates ConsentManager.instance, which the next call reads.
        ConsentHelper.requestConsent(activity, "test-device");
        // awaitConsent is a suspend function; launching it on Dispatchers.Main runs it on the
        // looper that waitSeconds advances.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ConsentWaitKt.awaitConsent(ConsentManager.instance, callback, activity, continuation));
        waitSeconds(2);
        assertEquals(List.of("dialog", "firebase true", "finish 200"), calls);
    }

    @Test
    public void destroyedActivityGives207AndAnUnansweredCheckTimesOutAt8Seconds() {
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).get();
        // The manager is made directly and the activity finished before the wait starts.
        ConsentManager.instance = new ConsentManager(activity);
        activity.finish();
        // No info update ever answers: the wait gives up after 8 s and not before.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ConsentWaitKt.awaitConsent(ConsentManager.instance, callback, activity, continuation));
        // 7 s of looper time: nothing has been reported yet.
        waitSeconds(7);
        assertEquals(List.of(), calls);
        waitSeconds(2);
        // Two more seconds cross the 8 s mark, and exactly one finish with -207 arrives.
        assertEquals(List.of("finish -207"), calls);
    }

    @Test
    public void dismissalCodesFollowTheFormErrorAndTheConsentState() {
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).get();
        ConsentManager manager = new ConsentManager(activity);
        // The form error codes map to finish codes as the final assertion lists: 1 to -201 up to 4
        // to -204, -1 to -205, and 7 to -200.
        for (int error : new int[] {1, 2, 3, 4, -1, 7}) {
            new ConsentDismissListener(manager, activity, callback).onConsentFormDismissed(new com.google.android.ump.FormError(error, ""));
        }
        // No error, but ads may still not be requested: the consent was not given.
        new ConsentDismissListener(manager, activity, callback).onConsentFormDismissed(null);
        assertEquals(List.of("finish -201", "finish -202", "finish -203", "finish -204", "finish -205", "finish -200", "finish -200"), calls);
    }

    @Test
    public void encryptGivesAesCbcWithTheEncryptKeyAndDecryptUsesTheDecryptKey() throws Exception {
        String sealed = ConsentHelper.encrypt("creative 1");
        // encrypt must use the encrypt key and IV, since only that pair decrypts its output.
        assertEquals("creative 1", aes(javax.crypto.Cipher.DECRYPT_MODE, "YOUR_ENC_KEY_16B", "YOUR_ENC_IV_16BY", sealed));
        String other = aes(javax.crypto.Cipher.ENCRYPT_MODE, "YOUR_DEC_KEY_16B", "YOUR_DEC_IV_16BY", "bundle");
        assertEquals("bundle", ConsentHelper.decrypt(other));
    }

    /**
     * Mirrors the helpers' transformation: AES/CBC/PKCS5Padding with UTF-8 key and IV bytes, which
     * must be 16 bytes each, and Base64 NO_WRAP. Decrypt decodes first; encrypt encodes last.
     */
    private static String aes(int mode, String key, String iv, String text) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new javax.crypto.spec.IvParameterSpec(iv.getBytes("UTF-8")));
        if (mode == javax.crypto.Cipher.DECRYPT_MODE) {
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        }
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** A TCF v2 core string with purpose 1 consented and the one vendor given a bit. */
    private static String coreString(int vendor) {
        // Fields follow the TCF v2 core segment in order and width: version 2 in 6 bits, then the
        // zeroed header fields. The single '1' marks purpose 1 of 24. The vendor consent section
        // has maxVendorId equal to vendor, bitfield encoding ('0'), and vendor - 1 zeros then a
        // '1'; for 755 that is 754 zeros. The empty legitimate-interest section and zero
        // restrictions follow.
        StringBuilder bits = new StringBuilder();
        bits.append(field(2, 6)).append(field(0, 36)).append(field(0, 36)).append(field(0, 12))
                .append(field(0, 12)).append(field(0, 6)).append(field(0, 12)).append(field(0, 12))
                .append(field(2, 6)).append("00").append(field(0, 12))
                .append('1').append(field(0, 23)).append(field(0, 24)).append('0').append(field(0, 12))
                .append(field(vendor, 16)).append('0').append(field(0, vendor - 1)).append('1')
                .append(field(0, 16)).append('0').append(field(0, 12));
        while (bits.length() % 8 != 0) bits.append('0');
        // The bits were zero-padded to a multiple of 8 just above, so this division is exact.
        byte[] bytes = new byte[bits.length() / 8];
        for (int i = 0; i < bytes.length; i++) {
            // Each 8-character group is parsed as binary; the byte cast keeps 128 to 255 as
            // negative bytes with the same bits.
            bytes[i] = (byte) Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        }
        // URL-safe Base64 without padding, the encoding TC strings use.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Left-pads the binary form to width: field(2, 6) gives "10" and then "000010". Width 0 gives
     * "" and covers vendor 1, where vendor - 1 is 0.
     */
    private static String field(long value, int width) {
        if (width == 0) return "";
        String binary = new BigInteger(Long.toString(value)).toString(2);
        return "0".repeat(width - binary.length()) + binary;
    }
}
