// Stand-in for a protobuf-lite internal inside androidx datastore (a size helper) that
// BundleableCreator.combineHash calls: gives its type's default.
package androidx.datastore.preferences.protobuf;

public class l_2 {
    public static int w(int value) {
        return 0;
    }
}
