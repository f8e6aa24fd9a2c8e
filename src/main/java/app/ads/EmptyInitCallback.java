/*
 * Both methods do nothing, so the init result is dropped.
 */
package app.ads;

/**
 * An init callback for a start whose outcome nobody waits for.
 */
public final class EmptyInitCallback implements InitCallback {
    @Override
    public void onInitFail(String error) {
    }

    @Override
    public void onInitSuccess() {
    }
}
