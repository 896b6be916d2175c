/*
 * Thin fluent wrapper over the platform AlertDialog.Builder: each setter forwards to the wrapped
 * builder and returns this so calls can be chained, and create builds the dialog.
 */
package com.uc108.mobile.basecontent.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 大厅通用提示框
 */
public class HallAlertDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setDescription(String description) {
            builder.setMessage(description);
            return this;
        }

        /**
         * textId is a string resource id, not literal text; the wrapper offers only a positive
         * button.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /**
         * Builds the dialog without showing it, so the caller must call show. Each call makes a
         * new dialog from the same settings.
         */
        public AlertDialog create() {
            return builder.create();
        }
    }
}
