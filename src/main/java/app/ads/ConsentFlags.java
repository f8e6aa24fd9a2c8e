/*
 * One process-wide flag, false until some code sets it.
 */
package app.ads;

/** Whether the consent check is on. */
public final class ConsentFlags {
    public static boolean enabled;
}
