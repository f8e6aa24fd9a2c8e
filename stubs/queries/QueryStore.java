// Stand-in for a Unity Ads SCAR internal (invented name): the collected queries by ad key and the last error.
package queries;

import java.util.HashMap;
import java.util.Map;

public class QueryStore {
    public String errorMessage;
    public final Map<String, String> queryMap = new HashMap<>();
}
