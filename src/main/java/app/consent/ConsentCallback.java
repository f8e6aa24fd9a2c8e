/*
 * Implementers react to the check's events; the result code and consent flag are their only
 * inputs, and nothing is returned to the check.
 */
package app.consent;

/**
 * The consent check's callback: the form is about to show, the check finished with a result code
 * (200/201 fine, negative an error), and whether purpose 1 and vendor 755 have consent in the
 * stored consent string.
 */
public interface ConsentCallback {
    void onShowDialog();

    void onFinishCheck(int code);

    void onFirebaseReport(boolean consented);
}
