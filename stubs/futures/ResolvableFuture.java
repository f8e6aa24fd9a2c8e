// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package futures;

public class ResolvableFuture {
    public void set(Object object) {
    }
    public void setException(Exception exception) {
    }
}
