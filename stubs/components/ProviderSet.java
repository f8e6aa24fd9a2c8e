// Stand-in for a Firebase components internal under the invented name the code calls: called members only, no behaviour.
package components;

import inject.Provider;
import java.util.Set;

public class ProviderSet {
    public Set<Object> values;
    public Set<Provider> pending;
}
