/*
 * Runs one case-insensitive regex search, with dot matching newlines, over text wrapped in
 * RegexInput. It writes the first match's group 1 into result[0], then wakes every thread waiting
 * on the given ExecutorService's monitor. The caller shares the array and waits on that object.
 * result[0] stays unchanged when nothing matches or the pattern fails to compile.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexMatchTask implements Runnable {
    public final ExecutorService lock;
    public final String pattern;
    public final String[] result;
    public final String text;

    public RegexMatchTask(String pattern, String text, String[] result, ExecutorService lock) {
        this.pattern = pattern;
        this.text = text;
        this.result = result;
        this.lock = lock;
    }

    @Override
    public final void run() {
        String regex = this.pattern;
        String input = this.text;
        String[] output = this.result;
        ExecutorService monitor = this.lock;
        try {
            Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(new RegexInput(input));
            // Only the first match is used; a pattern without a group 1 throws, and the exception
            // is swallowed with result[0] left unchanged.
            if (matcher.find()) {
                output[0] = matcher.group(1);
            }
        } catch (Throwable ignored) {
        }
        // notifyAll runs whatever the match outcome, so a waiting caller is woken even after a
        // failure.
        try {
            synchronized (monitor) {
                monitor.notifyAll();
            }
        } catch (Throwable ignored) {
        }
    }
}
