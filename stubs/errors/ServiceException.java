// Stand-in for a Facebook SDK internal under the invented name the code calls: called members only, no behaviour.
package errors;

public class ServiceException extends SdkException {
    public RequestError requestError;

    public static class RequestError {
        public int w;
        public int u;

        public String a() {
            return null;
        }
    }
}
