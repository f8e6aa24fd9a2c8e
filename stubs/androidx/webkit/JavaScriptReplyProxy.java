// Stand-in for androidx.webkit's JavaScriptReplyProxy.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
    public abstract void postMessage(String message);
}
