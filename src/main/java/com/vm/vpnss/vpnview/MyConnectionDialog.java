/*
 * A progress dialog on the connection layout, which must hold both dialog_text and
 * connection_anim; onStart runs on every show, so the rotation starts again each time the dialog
 * appears.
 */
package com.vm.vpnss.vpnview;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.vm.vpnss.R;

/**
 * The dialog shown while the VPN connects: the text beside an image that turns while it shows.
 */
public class MyConnectionDialog extends MyProgressDialog {

    public MyConnectionDialog(Context context, String text) {
        super(context, text, R.layout.dialog_connection);
    }

    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.connection_anim).startAnimation(
                AnimationUtils.loadAnimation(getContext(), R.anim.connection_rotate));
    }
}
