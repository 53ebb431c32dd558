/*
 * A titleless dialog whose layout must contain a dialog_text view; subclasses pass their own
 * layout to the protected constructor.
 */
package com.vm.vpnss.vpnview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.vm.vpnss.R;

/**
 * A loading dialog: a spinner and a line of text.
 */
public class MyProgressDialog extends Dialog {
    private TextView dialogText;

    public MyProgressDialog(Context context, String text) {
        this(context, text, R.layout.dialog_progress);
    }

    protected MyProgressDialog(Context context, String text, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Only outside touches are blocked; the back key still cancels the dialog, as
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        dialogText = (TextView) findViewById(R.id.dialog_text);
        setDialogText(text);
    }

    public void setDialogText(String text) {
        dialogText.setText(text);
    }
}
