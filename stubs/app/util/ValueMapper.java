// Stand-in for an AppLovin SDK internal (a value mapper) that R8 merged into ResultCallbackAdapter's
// roles, under the invented name the code calls.
package app.util;

public interface ValueMapper {
    Object apply(Object value);
}
