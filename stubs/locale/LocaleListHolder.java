// Stand-in for an androidx.appcompat internal (per-app locales) under the invented name the code calls: called members only, no behaviour.
package locale;

public class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new PlatformLocaleList(null));
    public final PlatformLocaleList impl;

    public LocaleListHolder(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
