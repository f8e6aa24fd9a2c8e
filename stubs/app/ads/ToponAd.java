// Stand-in for the TopOn SDK internal whose suspended call a merged frame resumes
// (RetryContinuation): it builds no config.
package app.ads;

import kotlin.coroutines.Continuation;

public class ToponAd {
    public Object buildAdConfig(Object arg, Continuation continuation) {
        return null;
    }
}
