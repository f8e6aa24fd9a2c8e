// Stand-in for a Facebook SDK internal under the invented name the code calls: called members only, no behaviour.
package sdkcore;

public class SdkException extends RuntimeException {
    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
