// Stand-in for androidx.collection.ArraySet (not served here): SdkConfig's set of excluded
// activity class names.
package collection;

import java.util.HashSet;

public class ActivitySet<T> extends HashSet<T> {
}
