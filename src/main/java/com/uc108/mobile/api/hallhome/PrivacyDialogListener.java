/*
 * Receives the user's choice from the privacy dialog: onCancel for refusal, onComfirm for
 * agreement.
 */
package com.uc108.mobile.api.hallhome;

public interface PrivacyDialogListener {
    void onCancel();

    void onComfirm();
}
