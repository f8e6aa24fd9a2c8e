// Stand-in for a TopOn SDK internal holder of the SDK's context (b() the instance, r() the context).
package com.anythink.core.common.d;

public class t_2 {
    private static final t_2 instance = new t_2();

    public static t_2 b() {
        return instance;
    }

    public Object r() {
        return null;
    }
}
