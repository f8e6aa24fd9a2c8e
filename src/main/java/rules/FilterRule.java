/*
 * Gson-mapped holder for one filter rule, with an int mode, a pattern string and a keyword list; a
 * field left out of the JSON keeps its default of 0, an empty string or an empty mutable list.
 */
package rules;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The creative filter rule of the config: mode 0 off, else regex, keywords or either. */
public final class FilterRule {
    @SerializedName("mode")
    private int mode;

    @SerializedName("pattern")
    private String pattern = "";

    @SerializedName("keywords")
    private List<String> keywords = new ArrayList<>();

    public int getMode() {
        return mode;
    }

    public String getPattern() {
        return pattern;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
