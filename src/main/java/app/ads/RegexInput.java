/*
 * Wraps a String as a CharSequence for regex matching. Every charAt checks the current thread's
 * interrupt flag and throws IllegalStateException once it is set, so a match stops at its next
 * character read after an interrupt.
 */
package app.ads;

/**
 * The text a RegexMatchTask matches: a String whose reads stop the match once the worker's thread
 * is interrupted, so a runaway pattern can be given up.
 */
public final class RegexInput implements CharSequence {
    private final String text;

    public RegexInput(String text) {
        this.text = text;
    }

    @Override
    public char charAt(int index) {
        if (Thread.currentThread().isInterrupted()) {
            throw new IllegalStateException("regex match interrupted");
        }
        return text.charAt(index);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Slices stay wrapped, so reads through them keep the interrupt check.
        return new RegexInput(text.substring(start, end));
    }

    @Override
    public String toString() {
        return text;
    }
}
