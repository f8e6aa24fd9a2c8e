// Stand-in for a Facebook SDK internal under the invented name the code calls: called members only, no behaviour.
package errors;

public class SdkException extends RuntimeException {
}
