// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer integer, String string) {
    }
}
