package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.applovin.impl.y3_2;
import com.appsflyer.internal.AFe1vSDK;
import com.inmobi.media.I1_2;
import com.inmobi.media.h1_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import locale.LocaleListHolder;
import locale.PlatformLocaleList;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

import storage.LocaleStorage;

import ui.ActivityDelegate;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class LocaleRunnable implements Runnable {

    /**
     * Values 0 to 4 pick a case; any other value treats target as a FileLoader.
     */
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
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    Context context = (Context) target;
                    ComponentName name = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Enabling the service below marks the copy as done, so later runs skip the
                    // whole block.
                    if (context.getPackageManager().getComponentEnabledSetting(name)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListHolder locales;
                        resolved: {
                            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                // Only the first delegate that is still referenced and has a
                                // context is asked. Cleared references and null contexts are
                                // skipped.
                                Iterator<WeakReference<ActivityDelegate>> iterator =
                                        ActivityDelegate.activeDelegates.iterator();
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = iterator.next().get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    // If that delegate has no locale service, or no delegate
                                    // qualifies, the result is EMPTY and the stored value is
                                    // applied.
                                    if (systemService != null) {
                                        LocaleList list = ActivityDelegate.LocaleManagerAccess.getLocales(systemService);
                                        locales = new LocaleListHolder(new PlatformLocaleList(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = LocaleListHolder.EMPTY;
                            } else {
                                locales = ActivityDelegate.requestedLocales;
                                if (locales == null) {
                                    locales = LocaleListHolder.EMPTY;
                                }
                            }
                        }
                        // Stored locales are applied only when the system reports none, so locales
                        // already set on the system are kept.
                        if (locales.impl.locales.isEmpty()) {
                            String stored = LocaleStorage.read(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                // Without a locale service the stored value is not applied, yet
                                // the service is still enabled below, so later runs do not retry.
                                ActivityDelegate.LocaleManagerAccess.setLocales(localeService,
                                        ActivityDelegate.LocaleParser.parse(stored));
                            }
                        }
                        // Enabled state, without killing the app.
                        context.getPackageManager().setComponentEnabledSetting(name,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path, including below API 33 and when the service was already
                // enabled.
                ActivityDelegate.localesSynced = true;
                break;
            }
            default: FileLoader.a((FileLoader) target); break;
        }
    }
}
