// Stand-in for the Facebook SDK's codeless view indexer under the invented name the code calls: called members only, no behaviour.
package indexing;

import com.facebook.AccessToken;
import java.util.Timer;
import java.util.TimerTask;

public class ViewIndexer {
    public static final String TAG = "ViewIndexer";
    public String previousDigest;
    public Timer indexingTimer;

    public void processRequest(Object request, String digest) {
    }

    public static class IndexingTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    public static class Companion {
        /**
         * Always null here; the Facebook SDK builds a GraphRequest when the tree is not null.
         */
        public static Object buildIndexingRequest(String tree, AccessToken token, String appId) {
            return null;
        }
    }
}
