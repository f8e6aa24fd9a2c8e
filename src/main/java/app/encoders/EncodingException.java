/*
 * Unchecked, so encoders can throw it through methods that declare only IOException; the second
 * constructor keeps the underlying cause.
 */
package app.encoders;

/**
 * Thrown when an object can't be encoded, such as an object of a class with no encoder.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
