/*
 * id runs from 1 to 5 in declaration order, so REWARD is 4 and SPLASH is 5.
 */
package models;

/** The ad formats the game asks for; id is the format code the SDK uses. */
public enum AdType {
    BANNER(1),
    INTERSTITIAL(2),
    NATIVE(3),
    REWARD(4),
    SPLASH(5);

    public final int id;

    AdType(int id) {
        this.id = id;
    }
}
