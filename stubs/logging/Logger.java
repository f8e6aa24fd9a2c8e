// Stand-in for a merged SDK's logger, used only by PayloadUtils.parseOneDt: prints the message.
package logging;

public class Logger {
    public static void log(String format, Object... args) {
        System.out.println(String.format(format, args));
    }
}
