/*
 * Exercises SignActivity's daily sign-in: the streak count, the countdown text, the reward popup
 * with its delayed save, and the guide and notice pages. Earlier sign-ins are planted through
 * DataUtils.signSuccess, dated a whole number of days back, so each test starts from a known
 * streak. The text helper looks in the activity first and then in the popup's content view,
 * because some labels exist only in the popup.
 */
package com.vm.vpnss;

import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vm.vpnss.vpnactivity.SignActivity;
import com.vm.vpnss.vpnactivity.WebViewActivity;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnbean.NoticeInfo;
import com.vm.vpnss.vpnbean.SignDateBean;
import com.vm.vpnss.vpnutils.DataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignActivityTest extends AppTestBase {
    /**
     * 86,400,000 ms, one day. daysAgo times this, taken from now, dates a record that many days
     * back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static void saveSign(long daysAgo, int series) {
        SignDateBean bean = new SignDateBean();
        bean.setCurrentSignDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
        bean.setSeriesSign(series);
        DataUtils.signSuccess(RuntimeEnvironment.getApplication(), bean);
    }

    private static PopupWindow popup(SignActivity activity) throws Exception {
        Field field = SignActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        return (PopupWindow) field.get(activity);
    }

    private static String text(SignActivity activity, int id) throws Exception {
        TextView view = activity.findViewById(id);
        // findViewById gives null for a view outside the activity's own layout, so the lookup
        // falls back to the popup.
        return (view != null ? view : (TextView) popup(activity).getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void aFirstSignInIsSavedFiveSecondsAfterTheClaim() throws Exception {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals("0天", text(activity, R.id.sign_number));
        activity.findViewById(R.id.sign).performClick();
        // Clicking sign opens the popup before anything is saved. With no earlier record, the
        // countdown is the one for a streak of zero.
        assertEquals("距离7天奖励还有6天", text(activity, R.id.daojishi));

        popup(activity).getContentView().findViewById(R.id.sign_success).performClick();
        assertTrue(activity.mDialog.isShowing());
        // Nothing is saved right after the claim. The save, the count update, the popup closing
        // and the toast all wait five seconds, which the clock advance below supplies.
        assertNull(DataUtils.getSignInfo(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, DataUtils.getSignInfo(activity).getSeriesSign());
        assertEquals("1天", text(activity, R.id.sign_number));
        assertFalse(popup(activity).isShowing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // A second sign-in on the same day is refused.
        activity.findViewById(R.id.sign).performClick();
        assertEquals(activity.getString(R.string.sign_str3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStreakGoesOnFromYesterdayAndRestartsAfterAGap() throws Exception {
        // Signed yesterday with a streak of 6: the count keeps 6, and the click shows sign_str4 in
        // place of the countdown.
        saveSign(1, 6);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals("6天", text(activity, R.id.sign_number));
        activity.findViewById(R.id.sign).performClick();
        assertEquals(activity.getString(R.string.sign_str4), text(activity, R.id.daojishi));

        // A last sign-in two days back breaks the streak, so the count falls to 0 and the
        // countdown starts over.
        saveSign(2, 6);
        activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals("0天", text(activity, R.id.sign_number));
        activity.findViewById(R.id.sign).performClick();
        assertEquals("距离7天奖励还有6天", text(activity, R.id.daojishi));
    }

    @Test
    public void theNoticePageShowsTheNoticeAndBothPagesClose() throws Exception {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        activity.findViewById(R.id.gonglue).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.theme_return).performClick();
        assertTrue(activity.isFinishing());

        // WebViewActivity loads the webHtml of Constant.noticeInfoID, so the bean must be set
        // before the activity is built.
        Constant.noticeInfoID = new Gson().fromJson("{webHtml: '<h3>notice</h3>'}", NoticeInfo.class);
        WebViewActivity notice = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("<h3>notice</h3>", shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        notice.findViewById(R.id.theme_return).performClick();
        assertTrue(notice.isFinishing());
    }
}
