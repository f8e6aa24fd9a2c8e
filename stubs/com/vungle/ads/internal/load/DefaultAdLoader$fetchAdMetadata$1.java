// Stand-in for a Vungle SDK internal (a Kotlin lambda class of DefaultAdLoader): called members only, no behaviour.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {
    }
}
