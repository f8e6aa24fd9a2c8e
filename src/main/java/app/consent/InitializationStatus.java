package app.consent;

/**
 * The consent check's callback (also named ConsentCallback and AdRequest2 by its callers): the
 * form is about to show, the check finished with a result code (200/201 fine, negative an error),
 * and whether purpose 1 and vendor 755 have consent in the stored consent string.
 */
public interface InitializationStatus {
    void onShowDialog();

    void onFinishCheck(int code);

    void onFirebaseReport(boolean consented);
}
