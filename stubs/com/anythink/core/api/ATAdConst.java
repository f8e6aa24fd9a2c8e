// Stand-in for the TopOn (AnyThink) SDK's constants: the currency of a C2S bid price.
package com.anythink.core.api;

public final class ATAdConst {
    public enum CURRENCY {
        USD
    }
}
