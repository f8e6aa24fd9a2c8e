// Stand-in for a merged SDK's error kinds, used only by PayloadUtils.parseOneDt.
package errors;

public enum ErrorType {
    ONE_DT_PARSE_ERROR
}
