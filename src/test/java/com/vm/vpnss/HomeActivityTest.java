/*
 * Drives HomeActivity through Robolectric in two modes. In default mode the address comes from the
 * AdAddress table; in manual mode Constant.proxyUrl is used once the VPN consent activity returns.
 * It also covers failed address queries, picking a server in AddressActivity, the menu, rating,
 * the promotion popup and the back key. The VPN service is started by hand from the intent the
 * activity queued, and status text is polled with waitFor because the worker posts it.
 */
package com.vm.vpnss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vm.vpnss.shadows.ShadowVpnServiceBuilder;
import com.vm.vpnss.vpnactivity.AddressActivity;
import com.vm.vpnss.vpnactivity.HomeActivity;
import com.vm.vpnss.vpnactivity.SignActivity;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnbean.WebSpread;
import com.vm.vpnss.vpncore.LocalVpnService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int mark(Activity activity) {
        // Reads which mipmap resource the status image was created from, so tests can tell the
        // open mark from the closed one.
        return shadowOf(((ImageView) activity.findViewById(R.id.mark_img)).getDrawable()).getCreatedFromResId();
    }

    /** Plays the host: runs the service that the activity started. */
    private static void runStartedService(Activity activity) {
        // Robolectric only records startService calls. The test therefore builds the service from
        // the recorded intent and runs onStartCommand itself; without this no connection is
        // attempted.
        Intent service = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(LocalVpnService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void defaultModeConnectsThroughARandomAddressAndTheSwitchDisconnects() throws Exception {
        useData("{AdAddress: [{objectId: 'a', addressName: 'A', connectAddress: 'http://127.0.0.1:9001'}]}");
        // A null prepare result means consent is already held, so no consent activity is needed
        // before the service intent.
        ShadowVpnService.setPrepareResult(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the posted AdAddress query callback so the activity can act on its answer before
        // the started service is read.
        idle();
        runStartedService(activity);
        waitFor(() -> text(activity, R.id.connectionText).equals(activity.getString(R.string.home_str3)));
        assertEquals(R.mipmap.vpn_open_mark, mark(activity));
        assertEquals(activity.getString(R.string.adStr3),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("127.0.0.1", ShadowVpnServiceBuilder.getHttpProxy().getHost());
        assertEquals(9001, ShadowVpnServiceBuilder.getHttpProxy().getPort());
        assertEquals(activity.getString(R.string.app_name), ShadowVpnServiceBuilder.getSession());

        // The same button toggles: clicking it while connected disconnects, and the text and mark
        // switch to the closed state.
        activity.findViewById(R.id.buttonTV).performClick();
        waitFor(() -> text(activity, R.id.connectionText).equals(activity.getString(R.string.home_str11)));
        assertEquals(R.mipmap.vpn_close_mark, mark(activity));
        assertFalse(LocalVpnService.IsRunning);
    }

    @Test
    public void manualModeConnectsAfterTheVpnConsentAndADestroyedScreenHearsNoMore() {
        Constant.isDefaultURL = false;
        Constant.proxyUrl = "http://127.0.0.1:9002";
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // In manual mode the click starts the consent activity for a result, which the test then
        // answers with RESULT_OK.
        activity.findViewById(R.id.buttonTV).performClick();

        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        runStartedService(activity);
        waitFor(() -> text(activity, R.id.connectionText).equals(activity.getString(R.string.home_str9)));
        assertEquals(9002, ShadowVpnServiceBuilder.getHttpProxy().getPort());
        // Advances the main looper clock by 1.5 s so that tasks delayed up to then run, including
        // the toast checked next.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.home_str10), ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.vpn_open_mark, mark(activity));

        // After destroy the activity must no longer react. Stopping the VPN changes the status,
        // yet the text stays at home_str9, which shows the screen stopped listening.
        controller.pause().stop().destroy();
        stopVpn();
        assertEquals(activity.getString(R.string.home_str9), text(activity, R.id.connectionText));
    }

    @Test
    public void aDeclinedVpnConsentClosesTheConnectionDialog() {
        Constant.isDefaultURL = false;
        Constant.proxyUrl = "http://127.0.0.1:9002";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.buttonTV).performClick();
        assertTrue(activity.mDialogConnection.isShowing());
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling consent must hide the connection dialog that the click opened.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.mDialogConnection.isShowing());
    }

    @Test
    public void aFailedOrEmptyAddressQueryClosesTheProgressAndSaysSo() throws Exception {
        // Two cases: an empty AdAddress table, and a data path with no file behind it, which makes
        // BmobQuery hand the listener an exception instead of rows. Both must hide the progress
        // dialog and show a toast that starts with address_error.
        for (String data : new String[] {"{AdAddress: []}", null}) {
            // Reset so the assert reads this round's toast, not the one left from the first round.
            ShadowToast.reset();
            if (data == null) {
                System.setProperty("bmob.data", "missing.json");
            } else {
                useData(data);
            }
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            idle();
            assertFalse(activity.mDialog.isShowing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.address_error)));
        }
    }

    @Test
    public void anEmptyProxyInManualModeSendsToTheServerListAndItsAnswerIsUsed() {
        Constant.isDefaultURL = false;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With isDefaultURL false and proxyUrl empty, the click shows a dialog with home_str1
        // instead of asking for consent. Its positive button opens AddressActivity for a result.
        activity.findViewById(R.id.buttonTV).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.home_str1),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();

        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), list.getComponent().getClassName());
        // The activity reads the extras addressName and connectAddress. The name is shown after
        // home_str7, and the address becomes Constant.proxyUrl.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK,
                new Intent().putExtra("addressName", "美国").putExtra("connectAddress", "http://127.0.0.1:9003"));
        assertEquals(activity.getString(R.string.home_str7) + "美国", text(activity, R.id.location_text));
        assertEquals("http://127.0.0.1:9003", Constant.proxyUrl);
        assertEquals(activity.getString(R.string.home_str8), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLeftMenuOpensTheSignPage() {
        Constant.isDefaultURL = false;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // menu_sign is not shown until menu_button is pressed.
        assertFalse(activity.findViewById(R.id.menu_sign).isShown());
        activity.findViewById(R.id.menu_button).performClick();
        assertTrue(activity.findViewById(R.id.menu_sign).isShown());

        activity.findViewById(R.id.menu_sign).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateTheAppOpensTheStorePage() {
        Constant.isDefaultURL = false;
        // The rating link ends with this application id.
        Constant.applicationId = "com.vm.vpnss";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.to_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // With no app registered for the market link, the store web address plus the application
        // id is opened.
        assertEquals(Constant.googlePlayWebURL + "com.vm.vpnss", shadowOf(activity).getNextStartedActivity().getDataString());

        // With a store app installed the market link goes to it.
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Constant.googlePlayAppURL + "com.vm.vpnss"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Once an activity resolves the market link, the second click opens that link instead of
        // the web address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        activity.findViewById(R.id.to_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(market.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePromotionPopupShowsOnConnectAndDownloadsFromTheStore() throws Exception {
        Constant.isDefaultURL = false;
        Constant.applicationSpread = "com.example.spread";
        // The popup's title and html come from this bean, and applicationSpread is the package the
        // download button opens.
        Constant.webSpread = new Gson().fromJson("{show: true, webHtml: '<p>app</p>', title: 'T', cancelText: 'C', "
                + "confirmText: 'D'}", WebSpread.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Calls onStatusChanged directly to report a connected state without running the service.
        // The popup is checked only after the clock moves 1.5 s.
        activity.onStatusChanged("connected", true);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // The popup is held in a field that is not reachable from here, so it is read by
        // reflection.
        Field field = HomeActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(activity);
        assertTrue(popup.isShowing());
        assertEquals("T", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals("<p>app</p>", shadowOf((android.webkit.WebView) popup.getContentView().findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data);
        // Download closes the popup and opens the store web page for applicationSpread, since no
        // market app is registered in this test.
        popup.getContentView().findViewById(R.id.downloadButton).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Constant.googlePlayWebURL + "com.example.spread", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBackKeyAsksFirstThenMovesTheTaskBack() {
        Constant.isDefaultURL = false;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press returns false and toasts home_str12. The second, right after, returns
        // true and adds no toast, so the count stays at 1.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.home_str12), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
