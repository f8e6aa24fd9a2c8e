/*
 * The conversion result arrives either as a data map or as an error string.
 */
package attribution;

import java.util.Map;

/** Tracker.callback: told of the attribution SDK's conversion data. */
public interface ConversionCallback {
    void onSuccess(Map<String, Object> data);

    void onFailure(String error);
}
