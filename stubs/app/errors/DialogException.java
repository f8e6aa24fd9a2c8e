// Stand-in for a Facebook SDK internal (a dialog's error) that R8 merged into ResultCallbackAdapter's
// roles, under the invented name the code calls.
package app.errors;

public class DialogException extends RuntimeException {
    public DialogException(String message) {
        super(message);
    }
}
