// Stand-in for androidx.collection.ArraySet (not served here): SdkConfig's set of excluded
// activity class names.
package androidx.collection;

import java.util.HashSet;

public class ArraySet<T> extends HashSet<T> {
}
