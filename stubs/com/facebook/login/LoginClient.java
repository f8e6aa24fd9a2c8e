// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
