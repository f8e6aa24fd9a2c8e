// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package runtime;

import transport.Transport;

public class TransportImpl<T> implements Transport<T> {
    public TransportContext context;
}
