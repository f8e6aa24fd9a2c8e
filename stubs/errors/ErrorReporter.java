// Stand-in for a merged SDK's error reporter, used only by PayloadUtils.parseOneDt: prints the error.
package errors;

public class ErrorReporter {
    public static void report(ErrorType type, Throwable error) {
        System.err.println(type + ": " + error);
    }
}
