// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook;

public class GraphRequest {
    public interface b_2 {
    }

    public static class e_2 implements b_2 {
        public void b() {
        }
    }

    public static Object c_2;
}
