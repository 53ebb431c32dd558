/*
 * Builds a titleless dialog from one inflated layout. The Builder stores texts and listeners, and
 * create fills the title, message and two button views, hiding every view whose text was never
 * set. Each button calls its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and
 * the dialog is dismissed only if the listener dismisses it. Each create inflates a new layout, so
 * one Builder can produce several dialogs.
 */
package com.vm.vpnss.vpnview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vm.vpnss.R;

/**
 * A message dialog with a title, a message, a positive button and, when one is set, a negative
 * button. Each button hands the dialog to its listener.
 */
public class CustomDialogMessage extends Dialog {

    public CustomDialogMessage(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder for chaining; calling the same setter again replaces the
     * earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialogMessage create() {
            final CustomDialogMessage dialog = new CustomDialogMessage(context);
            // Must come before setContentView, as a window feature can't be requested once content
            // is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_message, null);
            setText((TextView) layout.findViewById(R.id.dialog_title), title);
            setText((TextView) layout.findViewById(R.id.dialog_message), message);
            bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setText(TextView view, String text) {
            if (text == null) {
                // GONE takes the view out of the layout, so an unset negative button leaves no gap
                // and a hidden button can't be tapped.
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        private void bindButton(final Dialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // The text is applied before the listener, so a button with no text is hidden even
            // though it still gets a click handler.
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // which tells a shared listener which button was tapped.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
