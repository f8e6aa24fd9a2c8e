// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static Object c(MRAIDPresenter mRAIDPresenter) {
        return null;
    }
    public static void e(MRAIDPresenter mRAIDPresenter) {
    }
    public static void a(MRAIDPresenter mRAIDPresenter) {
    }
}
