// Stand-in for Google Mobile Ads' QueryInfo: holds the query string it is made with.
package com.google.android.gms.ads.query;

/**
 * Lacks the SDK's static generate method, so queries here are built directly.
 */
public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
