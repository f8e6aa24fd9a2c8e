/*
 * Predicate that accepts strings which are neither blank nor the word null in any letter case, so
 * "Null" is rejected.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

public final class StringNotBlankFilter implements Function1 {

    @Override
    public final Object invoke(Object o) {
        String s = (String) o;
        return !kotlin.text.StringsKt.isBlank(s) && !"null".equalsIgnoreCase(s);
    }
}
