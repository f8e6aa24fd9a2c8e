// Stand-in for a Facebook SDK suggested-events internal under the invented name the code calls: called members only, no behaviour.
package suggestions;

public class SuggestionTracker {
    public static class Reporter {
        public static void report(String key, String text, float[] values) {
        }
    }
}
