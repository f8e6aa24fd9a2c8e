// Stand-in for an AppLovin SDK internal (a native ad's context) that R8 merged into
// ResultCallbackAdapter's roles, under the invented name the code calls.
package app.nativead;

public class NativeAdContext {
}
