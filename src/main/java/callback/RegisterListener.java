/*
 * A single callback with no arguments, so listeners learn only that the event happened.
 */
package callback;

/** Told when tracking is enabled and when the install tracker registers (SdkConfig.listener). */
public interface RegisterListener {
    void onRegister();
}
