// Stand-in for an ad SDK's staged loader extended by a merged frame (DelayedLoadCoroutine): its
// batches load nothing and it never reports finished.
package app.ads;

public class AdLoader {
    public Object prefetchFirst;
    public Object prefetchSecond;
    public Object mainFirst;
    public Object mainSecond;
    public Object retryFirst;
    public Object retrySecond;

    public void loadBatch(Object first, Object second) {
    }

    public boolean isFinished() {
        return false;
    }
}
