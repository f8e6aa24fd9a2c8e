// Stand-in for a Firebase components internal under the invented name the code calls: called members only, no behaviour.
package providers;

import inject.LazyValue;
import inject.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider EMPTY = new ValueProvider();
    public ValueProvider delegate = EMPTY;
    public LazyValue.Callback handler;
}
