/*
 * Opens an app's store page, either at once or after a confirm dialog. The page is tried first as
 * a market link and, when no installed app handles it, as the web address.
 */
package com.vm.vpnss.vpnutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnview.CustomDialogMessage;

public class AppStore {
    /**
     * Asks first in a dialog, whose button opens the store page of packageName.
     */
    public static void toGooglePlay(final Context context, String title, String message, final String packageName) {
        CustomDialogMessage.Builder builder = new CustomDialogMessage.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Only a positive button is set, so the dialog shows no cancel button; it is dismissed
        // before the store opens.
        builder.setPositiveButton(context.getResources().getString(R.string.appstore_go),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toGooglePlay2(context, packageName);
                    }
                });
        builder.create().show();
    }

    /**
     * Opens the store page of packageName in the store app, or on the web when no app takes the
     * market link.
     */
    public static void toGooglePlay2(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.googlePlayAppURL + packageName));
        // resolveActivity returns null when no activity takes the market link. The same intent is
        // then reused with the web URL, and if nothing handles that either, startActivity throws.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(Constant.googlePlayWebURL + packageName));
        }
        context.startActivity(intent);
    }
}
