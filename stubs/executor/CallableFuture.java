// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package executor;

import futures.ResolvableFuture;

public class CallableFuture {
    public static class Completer {
        public ResolvableFuture future;
    }
}
