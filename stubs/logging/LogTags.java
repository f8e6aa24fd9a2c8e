// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package logging;

public class LogTags {
    public static String getTag(String tag) {
        return tag;
    }
}
