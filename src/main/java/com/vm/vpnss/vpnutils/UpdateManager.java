/*
 * Compares the server's AppMessage with the built-in version code and, when the server's is newer,
 * shows a blocking update dialog over the calling activity. The positive button opens the download
 * address in whichever app handles it. The optional negative button dismisses the dialog and moves
 * on to HomeActivity, closing the calling screen.
 */
package com.vm.vpnss.vpnutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnactivity.BaseActivity;
import com.vm.vpnss.vpnactivity.HomeActivity;
import com.vm.vpnss.vpnbean.AppMessage;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnview.CustomDialogMessage;

public class UpdateManager {
    /**
     * Used only to read strings; the dialog itself is built on the activity passed to checkUpdate.
     */
    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * A server versionCode above Constant.currentApkCode shows the update dialog and returns true:
     * the start screen stays behind it. "Update" opens akpURL; unless the update is forced
     * (isConstraint) a second button goes on to HomeActivity. The dialog never closes by the back
     * key or a touch outside. Otherwise returns false.
     */
    public boolean checkUpdate(final BaseActivity activity, final AppMessage appMessage) {
        // Example: a server versionCode of 12 against a currentApkCode of 11 shows the dialog; 11
        // or below returns false and shows nothing.
        if (appMessage.getVersionCode() <= Constant.currentApkCode) {
            return false;
        }
        CustomDialogMessage.Builder builder = new CustomDialogMessage.Builder(activity);
        builder.setTitle(mContext.getResources().getString(R.string.update_title) + appMessage.getVersionName());
        builder.setMessage(appMessage.getUpdateMessage());
        builder.setPositiveButton(mContext.getResources().getString(R.string.update_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not dismissed here, so it is still showing when the user
                        // comes back from the download.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appMessage.getAkpURL())));
                    }
                });
        if (!appMessage.isConstraint()) {
            builder.setNegativeButton(mContext.getResources().getString(R.string.update_later),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // true finishes the calling activity after HomeActivity is started.
                            activity.startNextActivity(null, HomeActivity.class, true);
                        }
                    });
        }
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
