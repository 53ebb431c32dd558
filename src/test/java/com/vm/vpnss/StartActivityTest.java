/*
 * Covers StartActivity's launch. It queries AppMessage from the Bmob data file with the WebSpread
 * and NoticeInfo pointers resolved and stores the results in Constant. With versionCode 1 it opens
 * HomeActivity and finishes; with 2 it shows an update dialog, forced or optional. A failed query
 * toasts and still opens HomeActivity.
 */
package com.vm.vpnss;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.vm.vpnss.vpnactivity.HomeActivity;
import com.vm.vpnss.vpnactivity.StartActivity;
import com.vm.vpnss.vpnbean.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTestBase {
    /**
     * %d fills the row's versionCode and %b whether the update is forced. webSpreadID and
     * noticeInfoID point at rows 'w' and 'n', which BmobQuery swaps for the whole rows when the
     * query includes those fields.
     */
    private static final String APP_MESSAGE = "{AppMessage: [{objectId: 'a8c61b5e7d', versionCode: %d, "
            + "versionName: '2.0', updateMessage: 'new', isConstraint: %b, akpURL: 'http://127.0.0.1/a.apk', "
            + "defaultProxyUrl: 'http://127.0.0.1:9000', applicationId: 'com.vm.vpnss', "
            + "webSpreadID: {__type: 'Pointer', className: 'WebSpread', objectId: 'w'}, "
            + "noticeInfoID: {__type: 'Pointer', className: 'NoticeInfo', objectId: 'n'}}], "
            + "WebSpread: [{objectId: 'w', show: true, title: 'spread'}], NoticeInfo: [{objectId: 'n', webHtml: 'notice'}]}";

    @Test
    public void startLoadsTheAppMessageThenOpensHome() throws Exception {
        useData(String.format(APP_MESSAGE, 1, false));
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        TextSwitcher switcher = activity.findViewById(R.id.autoTextView);
        // Before any idle, the switcher shows start_str1.
        assertEquals(activity.getString(R.string.start_str1), ((TextView) switcher.getCurrentView()).getText().toString());

        // Running the posted query callback fills proxyUrl, webSpread and noticeInfoID from the
        // row and its resolved pointers, then starts HomeActivity.
        idle();
        assertEquals("http://127.0.0.1:9000", Constant.proxyUrl);
        assertEquals("spread", Constant.webSpread.getTitle());
        assertEquals("notice", Constant.noticeInfoID.getWebHtml());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The splash texts cycle every 2 s until the screen is destroyed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.start_str2), shownText(switcher));
        controller.pause().stop().destroy();
        // A further 2 s after destroy must leave the text at start_str2.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.start_str2), shownText(switcher));
    }

    /** Robolectric's ViewAnimator shadow keeps its own displayed child, so both are read. */
    private static String shownText(TextSwitcher switcher) {
        return ((TextView) switcher.getChildAt(0)).getText() + "" + ((TextView) switcher.getChildAt(1)).getText();
    }

    @Test
    public void aFailedQueryToastsAndStillOpensHome() {
        // No file at this path, so the query fails. That gives the text10005 toast, and
        // HomeActivity opens anyway.
        System.setProperty("bmob.data", "missing.json");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertEquals(activity.getString(R.string.text10005), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionAsksToUpdateAndMayGoOn() throws Exception {
        useData(String.format(APP_MESSAGE, 2, false));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("new", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // While the optional-update dialog is showing, nothing has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The negative button skips the update: HomeActivity starts and the dialog closes.
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateOnlyOffersTheDownload() throws Exception {
        useData(String.format(APP_MESSAGE, 2, true));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides the negative button and makes the dialog non-cancelable, leaving
        // download as the only choice.
        assertFalse(dialog.findViewById(R.id.dialog_negative).isShown());
        assertFalse(shadowOf(dialog).isCancelable());

        // Download opens the apk URL with ACTION_VIEW, but the dialog stays up and the activity
        // does not finish, so the app cannot be entered.
        dialog.findViewById(R.id.dialog_positive).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/a.apk", download.getDataString());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
