/*
 * Wraps the single JobInfo.Builder call that sets a job's required network from a NetworkRequest.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class NetworkRequestHelper {

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }
}
