/*
 * Runs a daily check-in screen that tracks how many days in a row the user has signed, and shows
 * ads around it. On creation it binds the views and shows the stored streak read through
 * DataUtils. When Constant allows, it also adds a banner and loads an interstitial. Tapping the
 * sign view works out the day gap since the last sign; if at least one day has passed, it opens a
 * half-height popup and advances the streak on the record in memory. The popup's confirm view
 * saves that record after a 5-second wait, updates the count, closes the popup and shows the
 * interstitial if one is loaded. The interstitial reloads after every close, and it is also shown
 * each time the activity restarts.
 */
package com.vm.vpnss.vpnactivity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnbean.SignDateBean;
import com.vm.vpnss.vpnutils.DataUtils;
import com.vm.vpnss.vpnutils.ToastUtils;

public class SignActivity extends BaseActivity implements View.OnClickListener {

    private TextView sign;
    private View layout;
    private ImageView theme_return;
    private TextView sign_number;
    private TextView gonglue;
    private PopupWindow popupWindow;
    private TextView daojishi;
    private TextView sign_success;
    /**
     * Holds the record last read from DataUtils. showPopup replaces it and changes its date and
     * streak before the user confirms; only the confirm handler passes it to DataUtils.signSuccess
     * to be stored.
     */
    private SignDateBean signDateBean;
    /**
     * Stays null unless both the global ad flag and the insert4 flag are on, which is why
     * showInsertionAd checks for null first.
     */
    private InterstitialAd mInterstitialAd;
    private View adView_banner1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getSignInfo, because getSignInfo writes into sign_number, which
        // is only bound inside initView.
        setContentView(R.layout.activity_sign);
        initView();
        getSignInfo();
        initAD();
    }

    /**
     * Both blocks depend on Constant.isShowAD and Constant.admobAccount, which StartActivity
     * assigns from its server query. The banner is created in code and added to the container
     * found by its id, not through the adView_banner1 field.
     */
    private void initAD() {
        if (Constant.isShowAD && Constant.admobAccount.isBanner5Show()) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Constant.admobAccount.getBanner5AD());
            LinearLayout layout = (LinearLayout) findViewById(R.id.adView_banner1);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        if (Constant.isShowAD && Constant.admobAccount.isInsert4Show()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Constant.admobAccount.getInsert4AD());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {

                /**
                 * Called when an ad is closed and the user is about to return
                 * to the application.
                 */
                public void onAdClosed() {
                    // Requests a new ad as soon as the shown one is closed, so that a loaded ad
                    // can be ready for the next onRestart or sign confirmation.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                /**
                 * Called when an ad opens an overlay that covers the screen.
                 */
                public void onAdOpened() {
                    super.onAdOpened();
                }

                /**
                 * Called when an ad leaves the application (e.g., to go to the
                 * browser).
                 */
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this activity after it was stopped, for example coming back from
        // WebViewActivity, tries to show the interstitial.
        showInsertionAd();
    }

    public void showInsertionAd() {
        // isLoaded stays false while a request is pending or after it fails, and in that case
        // nothing is shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Shows the streak from the day gap that DataUtils.differentDays returns between the stored
     * sign date and today. A gap of 0 or 1 shows the stored series; for example, a streak of 3
     * signed yesterday shows 3. A gap of 2 or more shows 0, and so does having no record.
     */
    private void getSignInfo() {
        signDateBean = DataUtils.getSignInfo(this);
        if (signDateBean == null) {
            sign_number.setText("0" + getResources().getString(R.string.sign_str1));
        } else {
            long day = DataUtils.differentDays(signDateBean.getCurrentSignDate(), DataUtils.getCurrentData());
            if (day > 1) {
                sign_number.setText("0" + getResources().getString(R.string.sign_str1));
            } else {
                sign_number.setText(signDateBean.getSeriesSign() + getResources().getString(R.string.sign_str1));
            }
        }

    }

    private void initView() {
        sign = (TextView) findViewById(R.id.sign);
        sign.setOnClickListener(this);
        theme_return = (ImageView) findViewById(R.id.theme_return);
        theme_return.setOnClickListener(this);
        layout = findViewById(R.id.layout);
        sign_number = (TextView) findViewById(R.id.sign_number);
        gonglue = (TextView) findViewById(R.id.gonglue);
        gonglue.setOnClickListener(this);
        adView_banner1=findViewById(R.id.adView_banner1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign:
                showPopup();
                break;
            case R.id.theme_return:
                finish();
                break;
            case R.id.gonglue:
                startNextActivity(null, WebViewActivity.class, false);
                break;
        }
    }

    private void showPopup() {
        // Starts at 1 so that a user with no stored record passes the check below and can sign for
        // the first time.
        int day = 1;
        signDateBean = DataUtils.getSignInfo(this);
        if (signDateBean != null) {
            day = (int) DataUtils.differentDays(signDateBean.getCurrentSignDate(), DataUtils.getCurrentData());
        }
        // A gap of 0 means the user already signed today, so the else branch only shows the
        // sign_str3 toast.
        if (day >= 1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_sign_popwindow, null);
            daojishi = (TextView) popupView.findViewById(R.id.daojishi);
            sign_success = (TextView) popupView.findViewById(R.id.sign_success);
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sets the popup's height to half the display height in pixels, while its width fills
            // the parent.
            popupWindow.setHeight(dm.heightPixels / 2);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // A background drawable, transparent here, lets the focusable popup be dismissed by
            // touching outside it or pressing back.
            popupWindow.setBackgroundDrawable(dw);
            // 设置背景色
            backgroundAlpha(0.5f);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.CENTER, 0, 0);
            // Updates the record in memory only. With a gap of 1 the streak goes up by one, so 3
            // becomes 4; with a larger gap it resets to 1; with no record it starts at 1. Today is
            // written as the sign date in every case.
            if (signDateBean == null) {
                signDateBean = new SignDateBean();
                signDateBean.setCurrentSignDate(DataUtils.getCurrentData());
                signDateBean.setSeriesSign(1);
            } else {
                signDateBean.setCurrentSignDate(DataUtils.getCurrentData());
                if (day > 1) {
                    signDateBean.setSeriesSign(1);
                } else {
                    signDateBean.setSeriesSign(signDateBean.getSeriesSign() + 1);
                }
            }

            // For example, a series of 4 shows sign_str2, then 3, then sign_str1. A series of 7 or
            // more shows sign_str4 instead.
            int seriesSign = signDateBean.getSeriesSign();
            if (seriesSign < 7) {
                daojishi.setText(getResources().getString(R.string.sign_str2) + (7 - seriesSign) + getResources().getString(R.string.sign_str1));
            } else {
                daojishi.setText(getResources().getString(R.string.sign_str4));
            }
            sign_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDialog comes from BaseActivity. It shows the progress text for the whole
                    // 5-second wait before the reward is saved.
                    mDialog.show();
                    mDialog.setDialogText("奖励领取中...");
                    // The Handler is created on the UI thread, so the delayed runnable also runs
                    // there and can touch the views and the popup directly.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Saves the record as changed above, then shows the captured
                            // seriesSign. That keeps the label equal to the number used for the
                            // countdown text.
                            DataUtils.signSuccess(SignActivity.this, signDateBean);
                            sign_number.setText(seriesSign + getResources().getString(R.string.sign_str1));
                            popupWindow.dismiss();
                            showInsertionAd();
                            mDialog.dismiss();
                            ToastUtils.toastText(SignActivity.this, "领取成功");
                        }
                    };
                    handler.postDelayed(runnable, 5000);

                }
            });
        } else {
            ToastUtils.toastText(this, getResources().getString(R.string.sign_str3));
        }
    }

    /**
     * Sets the alpha of the activity's own window attributes, from 0 (transparent) to 1 (opaque).
     * It is used both for dimming and for restoring.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }
}
