// Stand-in for a merged SDK's parse result of a "onedtid" property, used only by
// PayloadUtils.parseOneDt.
package onedt;

public class OneDtResult {
    public final String value;
    public final long refreshTime;

    public OneDtResult(String value, long refreshTime) {
        this.value = value;
        this.refreshTime = refreshTime;
    }
}
