/*
 * Runs one of six deferred tasks chosen by kind. Five of them are single static or instance calls.
 * Kind 4 performs a one-time handoff of app locales to the system locale manager on API 33 and
 * later. That branch looks up the locales the system holds through a live AppCompat delegate, and
 * only if that list is empty does it write the locales kept in app storage to the system. It then
 * enables the metadata holder service as a done marker, and every run of kind 4 sets the framework
 * sync flag.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListPlatformWrapper;

import com.applovin.impl.y3_2;
import com.appsflyer.internal.AFe1vSDK;
import com.inmobi.media.I1_2;
import com.inmobi.media.h1_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class LocaleRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public LocaleRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: I1_2.a((I1_2) target); break;
            case 1: h1_2.a((h1_2) target); break;
            case 2: y3_2.o((y3_2) target); break;
            case 3: {
                ((AFe1vSDK) target).values();
                break;
            }
            case 4: {
                // On Android 13+, copies the stored app locales to the system once,
                // then enables the locales metadata holder service.
                int sdk = Build.VERSION.SDK_INT;
                // Below API 33 the whole copy is skipped, but the sync flag after this block is
                // still set.
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    Context context = (Context) target;
                    ComponentName name = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Enabling the service below marks the copy as done, so later runs skip the
                    // whole block.
                    if (context.getPackageManager().getComponentEnabledSetting(name)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales;
                        // The labelled block lets the delegate loop jump past the empty-list
                        // fallback once it has a real locale list.
                        resolved: {
                            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                Iterator<WeakReference<AppCompatDelegate>> iterator =
                                        AppCompatDelegate.sActivityDelegates.iterator();
                                // Walks the registered delegates, skipping any whose weak
                                // reference has been cleared or whose context is null. The first
                                // delegate that has a context decides the result, because both
                                // exits below leave the loop.
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        AppCompatDelegate delegate = iterator.next().get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContextForDelegate();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    // If that delegate has no locale service, or no delegate
                                    // qualifies, the result is the empty list and the stored
                                    // value is applied.
                                    if (systemService != null) {
                                        // Wraps the platform LocaleList so that the emptiness
                                        // check below can read it through mImpl.mLocaleList.
                                        LocaleList list = AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(systemService);
                                        locales = new LocaleListCompat(new LocaleListPlatformWrapper(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = LocaleListCompat.sEmptyLocaleList;
                            } else {
                                locales = AppCompatDelegate.sRequestedAppLocales;
                                if (locales == null) {
                                    locales = LocaleListCompat.sEmptyLocaleList;
                                }
                            }
                        }
                        // A non-empty list means the system already has app locales, so the stored
                        // value is not copied over them; the service is still enabled below.
                        if (locales.mImpl.mLocaleList.isEmpty()) {
                            // The stored language tags are turned into a LocaleList by
                            // localeListForLanguageTags; for example, two stored tags give a
                            // two-entry list. If the locale service is unavailable, the copy is
                            // skipped but the component is still enabled, so the copy will not be
                            // tried again.
                            String stored = AppLocalesStorageHelper.readLocales(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeService,
                                        AppCompatDelegate.Api24Impl.localeListForLanguageTags(stored));
                            }
                        }
                        // Enabled state, without killing the app.
                        context.getPackageManager().setComponentEnabledSetting(name,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every run of kind 4, including below API 33 and when the service was
                // already enabled.
                AppCompatDelegate.sIsFrameworkSyncChecked = true;
                break;
            }
            // Kind 5 and every other unlisted value go to FileLoader.
            default: FileLoader.a((FileLoader) target); break;
        }
    }
}
