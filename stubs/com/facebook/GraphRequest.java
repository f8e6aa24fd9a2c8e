// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public Response c() {
        return new Response();
    }

    public interface b_2 {
    }

    public static class e_2 implements b_2 {
        public void b() {
        }
    }

    public static class c_2 {
        public static GraphRequest h(AccessToken token, String path, JSONObject params, Object callback) {
            return new GraphRequest();
        }
    }

    public static class Response {
        public Object c;
    }
}
