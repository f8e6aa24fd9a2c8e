/*
 * Receives the outcome of an initialization: success, or failure with an error text.
 */
package app.ads;

public interface InitCallback {
    void onInitFail(String error);

    void onInitSuccess();
}
