/*
 * Drives the main screen of a VPN client: a toggle starts the local VPN service, a location row
 * opens AddressActivity to pick a server, and status callbacks from LocalVpnService update the
 * label, the icon and the dialogs. Connection state is shared through static fields.
 * Constant.proxyUrl holds the chosen address and is copied into LocalVpnService.ProxyUrl just
 * before the service starts, while LocalVpnService.IsRunning is both read and written here. A
 * connect attempt runs from the toggle to isDefaultUrlNull and then to startVPN, which gets the
 * system's VPN consent before startVPNService. When Constant.isDefaultURL is set and no tunnel
 * runs, onResume fetches a random server from a Bmob query and connects on its own. A sliding left
 * menu, an interstitial ad and a promotional popup with a WebView are set up around this flow.
 */
package com.vm.vpnss.vpnactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.umeng.analytics.MobclickAgent;
import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.AdAddress;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpncore.LocalVpnService;
import com.vm.vpnss.vpnfragment.MenuLeftFragment;
import com.vm.vpnss.vpnutils.AppStore;
import com.vm.vpnss.vpnutils.ExitUtil;
import com.vm.vpnss.vpnutils.StrUtils;
import com.vm.vpnss.vpnutils.ToastUtils;
import com.vm.vpnss.vpnview.CustomButton;
import com.vm.vpnss.vpnview.CustomDialogMessage;
import com.vm.vpnss.vpnview.MyConnectionDialog;
import com.vm.vpnss.vpnview.MyProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives view clicks, toggle changes, and the status and log callbacks that are registered in
 * onCreate and removed in onDestroy.
 */
public class HomeActivity extends SlidingActivity implements View.OnClickListener, LocalVpnService.onStatusChangedListener, CustomButton.OnCheckedChangeListener {
    private CustomButton switchButton;
    private TextView connectionText;
    private TextView location_text;
    private ImageView mark_img;
    private View connectionLocation;
    private ImageView to_comment;
    /**
     * Replaced wholesale by each query result and used only to pick one random entry.
     */
    private List<AdAddress> listData = new ArrayList<AdAddress>();
    /**
     * Tells the server-picker result apart from the VPN consent result in onActivityResult.
     */
    public static final int address_select_requestCode = 1;
    private Calendar mCalendar;
    /**
     * The hint dialog is built once in initHintDialog and reused, so showHintDialog only has to
     * check whether it is already showing.
     */
    private Dialog dialog;
    private PopupWindow popupWindow;
    /**
     * Stays null until a running status arrives while ads are enabled, so every use checks for
     * null first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Request code for the system consent screen that LocalVpnService.prepare may return.
     */
    private static final int START_VPN_SERVICE_REQUEST_CODE = 1985;
    /**记录第一次按返回键的时间*/
    private long firstTime = 0;
    /**记录第二次按返回键的时间*/
    private long secondTime = 0;
    /**记录 两次间隔的时间*/
    private long spaceTime;
    /**
     * mDialog is created in initView, but mDialogConnection is created only by a connect attempt
     * in isDefaultUrlNull, so callers null-check it.
     */
    public MyProgressDialog mDialog;
    public MyConnectionDialog mDialogConnection;

    /**
     * With no proxy address set, this unchecks the toggle and shows a dialog whose button opens
     * the server picker; otherwise it shows the connecting animation and starts the VPN.
     */
    private void isDefaultUrlNull(){
        if(StrUtils.isEmpty(Constant.proxyUrl)){
            switchButton.setChecked(false);
            CustomDialogMessage.Builder builder = new CustomDialogMessage.Builder(HomeActivity.this);
            builder.setMessage(getResources().getString(R.string.home_str1));
            builder.setPositiveButton(getResources().getString(R.string.home_str2),
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showAddress();
                        }
                    });
            // This is a fresh local dialog on each call, separate from the hint dialog held in the
            // field.
            Dialog dialog = builder.create();
            if(!dialog.isShowing()){
                dialog.show();
            }
        }else {
            // 显示连接动画对话框
            mDialogConnection = new MyConnectionDialog(this,getResources().getString(R.string.text10001));
            mDialogConnection.show();
            startVPN();
        }
    }


    /**
     * 连接按钮改变状态
     *
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Connecting starts only while the service is not running, so a setChecked(true) made
        // while already connected does not start a second attempt if it notifies this listener.
        if (isChecked) {
            if(!LocalVpnService.IsRunning){
                isDefaultUrlNull();
            }
        } else {
            // Unchecking makes no call to the service; it only clears the static IsRunning flag.
            LocalVpnService.IsRunning = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        initHintDialog();
        mCalendar = Calendar.getInstance();
        // The listener is registered before IsRunning is read, so a tunnel that is already up
        // shows as running and later changes still arrive.
        LocalVpnService.addOnStatusChangedListener(this);
        if (LocalVpnService.IsRunning) {
            buttonToVpnServiceRunning();
        }
        initRightMenu();
        // spreadAppShow is reached only under this same check, so popupWindow is built before it
        // is shown as long as Constant.webSpread is unchanged.
        if(null != Constant.webSpread && Constant.webSpread.isShow()){
            initSpreadApp();
        }
    }

    /**
     * 按钮切换到vpn服务运行中的状态
     */
    private void buttonToVpnServiceRunning() {
        switchButton.setChecked(true);
        connectionText.setText(getResources().getString(R.string.home_str3));
        mark_img.setImageDrawable(getResources().getDrawable(R.mipmap.vpn_open_mark));
    }

    private void showHintDialog(){
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
    /**
     * The button dismisses the dialog and opens the server picker, so a user connected to the
     * auto-picked default server can switch to another.
     */
    private void initHintDialog(){
        CustomDialogMessage.Builder builder = new CustomDialogMessage.Builder(HomeActivity.this);
        builder.setTitle(getResources().getString(R.string.adStr2));
        builder.setMessage(getResources().getString(R.string.adStr3));
        builder.setPositiveButton(getResources().getString(R.string.adStr4), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showAddress();
            }
        });
        dialog =  builder.create();
    }


    /**
     * The progress dialog shown here is dismissed on a query failure, on a cancelled consent, or
     * by a running status in default-URL mode.
     */
    private void getDefaultProxyUrl(){
        mDialog.show();
        mDialog.setDialogText(getResources().getString(R.string.adStr1));
        // Once an address has been stored, later resumes skip the query and connect straight away.
        if(StrUtils.isEmpty(Constant.proxyUrl)){
            getVPNAddress();
        }else {
            startVPN();
        }
    }

    /**
     * Fetches up to 100 AdAddress rows asynchronously, and the result arrives in done.
     */
    private void getVPNAddress(){
        BmobQuery<AdAddress> query = new BmobQuery<AdAddress>();
        query.setLimit(100);
        query.findObjects(new FindListener<AdAddress>() {
            @Override
            public void done(List<AdAddress> object, BmobException e) {
                // e is tested first, so object is not touched when the query failed.
                if (e == null && !object.isEmpty()) {
                    listData = object;
                    //随机选取一个代理地址
                    int number = (int)(Math.random()*listData.size());
                    // The pick is stored in the shared Constant.proxyUrl, so it is also what
                    // startVPNService hands to the service.
                    Constant.proxyUrl = listData.get(number).getConnectAddress();
                    Log.i("bomb", listData.get(number).getAddressName() + ":"+Constant.proxyUrl);
                    startVPN();
                } else {
                    // A failed query or an empty table gives no address: the progress dialog
                    // closes and the user is told.
                    mDialog.dismiss();
                    ToastUtils.toastText(HomeActivity.this, getResources().getString(R.string.address_error)
                            + (e == null ? "" : e.getMessage()));
                    if (e != null) {
                        Log.i("bmob","失败：" + e.getMessage() + "," + e.getErrorCode());
                    }
                }
            }
        });
    }

    /**
     * Called right after the running branch makes the view visible, so Constant.isGood decides
     * whether it stays.
     */
    private void showToComment(){
        if(Constant.isGood){
            to_comment.setVisibility(View.VISIBLE);
        }else {
            to_comment.setVisibility(View.GONE);
        }
    }

    /**
     * The first ad loads at once, and onAdClosed loads the next, so showInsertionAd finds a loaded
     * ad again later. Each running status with ads on replaces mInterstitialAd with a new
     * instance.
     */
    public void initInterstitialAD() {
        if (Constant.admobAccount.isInsertShow()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Constant.admobAccount.getInsertAD());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }
    }

    private void initView() {
        // Built before anything else because getDefaultProxyUrl, called from onResume, shows this
        // dialog.
        mDialog = new MyProgressDialog(this,getResources().getString(R.string.home_str5));
        switchButton = (CustomButton) findViewById(R.id.switchButton);
        connectionText = (TextView) findViewById(R.id.connectionText);
        mark_img = (ImageView) findViewById(R.id.mark_img);
        switchButton.setOnCheckedChangeListener(this);
        location_text = (TextView) findViewById(R.id.location_text);
        connectionLocation = findViewById(R.id.connectionLocation);
        connectionLocation.setOnClickListener(this);
        to_comment = (ImageView)findViewById(R.id.to_comment);
        to_comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.connectionLocation:
                showAddress();
                break;
            case R.id.to_comment:
                // The store message joins a resource string with fixed text and the app name, and
                // it is passed with Constant.applicationId.
                String message = getResources().getString(R.string.message1)+"(注：用"+
                        getResources().getString(R.string.app_name)+"讲段子最佳)";
                AppStore.toGooglePlay(this,getResources().getString(R.string.home_str6) ,message , Constant.applicationId);
                break;
        }
    }

    /**
     * 跳到选择服务器界面
     */
    public void showAddress(){
        // The chosen server comes back in onActivityResult under address_select_requestCode.
        Intent intent = new Intent();
        intent.setClass(HomeActivity.this, AddressActivity.class);
        startActivityForResult(intent, address_select_requestCode);
    }

    private void startVPN() {
        // prepare returns null when consent is already granted, so the service starts directly;
        // otherwise the returned system intent is launched, and its result comes back under
        // START_VPN_SERVICE_REQUEST_CODE.
        Intent intent = LocalVpnService.prepare(this);
        if (intent == null) {
            startVPNService();
        } else {
            startActivityForResult(intent, START_VPN_SERVICE_REQUEST_CODE);
        }
    }

    /**
     * 选择地址后改变状态
     * @param addressName
     * @param connectAddress
     */
    private void changedState(String addressName , String connectAddress){
        // Updates the label, swaps in the new address, marks the tunnel as not running and
        // unchecks the toggle, so the user must toggle again to connect to the new server.
        location_text.setText(getResources().getString(R.string.home_str7)+addressName);
        Constant.proxyUrl = connectAddress;
        LocalVpnService.IsRunning = false;
        switchButton.setChecked(false);
        if(!LocalVpnService.IsRunning){
            Toast.makeText(this,getResources().getString(R.string.home_str8),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the interstitial when the user returns to this screen, but only if one has already
        // loaded.
        showInsertionAd();
    }
    public void showInsertionAd() {
        if(mInterstitialAd != null){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_VPN_SERVICE_REQUEST_CODE) {
            // Only an accepted consent starts the service. A refusal logs "canceled.", then closes
            // the progress dialog and any connecting dialog, either of which may be open depending
            // on the path that started the attempt.
            if (resultCode == RESULT_OK) {
                startVPNService();

            } else {
                onLogReceived("canceled.");
                mDialog.dismiss();
                if(mDialogConnection != null){
                    mDialogConnection.dismiss();
                }
            }
        } else {
            //选择地址返回回来
            if(requestCode == address_select_requestCode && data!=null){
                if(data.getExtras()!= null){
                    Bundle bundle = data.getExtras();
                    String addressName = bundle.getString("addressName");
                    String connectAddress = bundle.getString("connectAddress");
                    changedState(addressName , connectAddress);
                }

            }
            // super is called only for results other than VPN consent.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startVPNService() {
        // The address is set on the service's static field before startService, so it is already
        // in place when the service is started.
        LocalVpnService.ProxyUrl = Constant.proxyUrl;
        startService(new Intent(this, LocalVpnService.class));
    }

    @Override
    public void onStatusChanged(String status, Boolean isRunning) {
        onLogReceived(status);
        if(isRunning){
            connectionText.setText(getResources().getString(R.string.home_str9));
            // Set visible first and then possibly hidden again by showToComment.
            to_comment.setVisibility(View.VISIBLE);
            showToComment();
            if(Constant.isShowAD){
                initInterstitialAD();
            }

            if(Constant.isDefaultURL){
                mDialog.dismiss();
                buttonToVpnServiceRunning();
                showHintDialog();
                if(mDialogConnection != null){
                    mDialogConnection.dismiss();
                }
            }else {
                // Builds outside Google Play keep the connecting animation for 1500 ms after the
                // running status, while Play builds close it at once with a delay of 0.
                int connectionTime = 1500;
                if(Constant.isGooglePlay){
                    connectionTime = 0;
                }

                // new Handler() binds to the calling thread's Looper, so this callback must arrive
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(mDialogConnection != null){
                            mDialogConnection.dismiss();
                        }
                        if(null != Constant.webSpread && Constant.webSpread.isShow()){
                            spreadAppShow();
                        }else {
                            ToastUtils.toastText(HomeActivity.this,getResources().getString(R.string.home_str10));
                        }
                        // In this branch the open icon appears only after the delay, whereas in
                        // default-URL mode buttonToVpnServiceRunning sets it at once.
                        mark_img.setImageDrawable(getResources().getDrawable(R.mipmap.vpn_open_mark));
                    }
                }, connectionTime);
            }
        }else{
            connectionText.setText(getResources().getString(R.string.home_str11));
            to_comment.setVisibility(View.GONE);
            mark_img.setImageDrawable(getResources().getDrawable(R.mipmap.vpn_close_mark));
        }
    }

    @Override
    public void onLogReceived(String logString) {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // mCalendar is reused for each line, and %02d pads each field, so 9:05:03 with "canceled."
        // logs as "[09:05:03] canceled.".
        Log.i("VPN",String.format("[%1$02d:%2$02d:%3$02d] %4$s\n",mCalendar.get(Calendar.HOUR_OF_DAY),mCalendar.get(Calendar.MINUTE),mCalendar.get(Calendar.SECOND),logString));
    }

    private void initRightMenu() {
        Fragment leftMenuFragment = new MenuLeftFragment();
        // The behind view must be set before the transaction so that id_left_menu_frame exists
        // when the fragment replaces into it.
        setBehindContentView(R.layout.left_menu_frame);// 关联左侧菜单
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_left_menu_frame, leftMenuFragment).commit();

        // 配置滑动菜单
        SlidingMenu menu = getSlidingMenu();
        menu.setMode(SlidingMenu.LEFT);
        // Margin touch mode means the menu opens only by dragging from the screen edge, and the
        // 0.35 fade dims the menu as it slides.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setSecondaryShadowDrawable(R.drawable.shadow);
    }

    public void showLeftMenu(View view) {
        getSlidingMenu().showMenu();
    }

    /**
     * 点击手机的返回键， 设置两次按下的间隔不能大于2秒
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are ignored. Because secondTime starts at 0, the first press always
        // gives a gap above 2000 and only shows the toast. Presses at 10000 and 11500 ms give a
        // spaceTime of 1500, so the second press moves the task to the background instead of
        // finishing it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            firstTime = System.currentTimeMillis();
            spaceTime = firstTime - secondTime;
            secondTime = firstTime;
            if (spaceTime > 2000) {
                ToastUtils.toastLong(this,getResources().getString(R.string.home_str12));
                return false;
            }else{
                moveTaskToBack(false);
            }
        }

        // Every other key, and the second back press, is reported as handled.
        return true;
    }

    /**
     * 跳转到配置好参数的下一页
     *
     * @param bundle
     *            传递的参数
     * @param pClass
     *            下一页
     * @param finishFlag
     *            是否关闭当前页
     */
    public void startNextActivity(Bundle bundle, Class<?> pClass,
                                  boolean finishFlag) {
        Intent intent = new Intent(this, pClass);
        // Extras are attached only when a bundle is given, and the current screen finishes after
        // the launch only when finishFlag is set.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishFlag) {
            super.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume while disconnected resets the toggle, and in default-URL mode it starts the
        // fetch-and-connect sequence again.
        if(!LocalVpnService.IsRunning){
            switchButton.setChecked(false);
            if(Constant.isDefaultURL){
                //获取默认的代理地址
                getDefaultProxyUrl();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the service's status callbacks from reaching this destroyed screen.
        LocalVpnService.removeOnStatusChangedListener(this);
        ExitUtil.getInstance().removeActivity(this);
    }

    private void toGooglePlay(){
        // Opens the store page for Constant.applicationSpread only in Google Play builds.
        if(Constant.isGooglePlay){
            AppStore.toGooglePlay(this, getResources().getString(R.string.home_str14), getResources().getString(R.string.home_str13),Constant.applicationSpread);
        }

    }

    /**************************************************Google Play*********************************************/
    /**
     * 下载应用
     */
    private void initSpreadApp() {
        // 利用layoutInflater获得View
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_dowload_popwindow, null);
        // Spans the full width, and its height follows the inflated content.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        DisplayMetrics dm = new DisplayMetrics();
        HomeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Focusable with a transparent background drawable, so the popup takes input and can be
        // dismissed.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);

        // Restores full window alpha after spreadAppShow dimmed it to 0.5, whichever way the popup
        // closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView downloadButton = (TextView) view.findViewById(R.id.downloadButton);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        TextView title = (TextView) view.findViewById(R.id.title);
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //设置适应Html5的一些方法
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // On KitKat and later, TEXT_AUTOSIZING replaces the SINGLE_COLUMN set just above; older
        // versions keep SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        webView.getSettings().setLoadWithOverviewMode(true);
        // The HTML comes from Constant.webSpread and is loaded with no base URL, using about:blank
        // as the history URL.
        webView.loadDataWithBaseURL(null, Constant.webSpread.getWebHtml(), "text/html", "UTF-8", "about:blank");

        // The title and both button texts are overridden only when non-empty; otherwise the
        // layout's own texts stay.
        if(!StrUtils.isEmpty(Constant.webSpread.getTitle())){
            title.setText(Constant.webSpread.getTitle());
        }
        //设置取消按钮得文字
        if (!StrUtils.isEmpty(Constant.webSpread.getCancelText())){
            cancel.setText(Constant.webSpread.getCancelText());
        }

        //设置确定按钮得文字
        if (!StrUtils.isEmpty(Constant.webSpread.getConfirmText())){
            downloadButton.setText(Constant.webSpread.getConfirmText());
        }

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the popup and then shows the interstitial if one has loaded.
                popupWindow.dismiss();
                showInsertionAd();
            }
        });

        //Google Play 版本隐藏取消按钮
        if(Constant.isGooglePlay){
            // Play builds show only the download button.
            cancel.setVisibility(View.GONE);
        }


        //下载到谷歌商店
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, which restores the window alpha through the
                // dismiss listener, and then the store opens for Constant.applicationSpread.
                popupWindow.dismiss();
                AppStore.toGooglePlay2(HomeActivity.this, Constant.applicationSpread);
            }
        });
    }
    private void spreadAppShow() {
        // The delayed runnable in onStatusChanged can run after the screen starts finishing, so
        // the popup is shown, centred over R.id.layout, only while it is not.
        if(!this.isFinishing()){
            backgroundAlpha(0.5f);
            popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.CENTER, 0, 0);
        }
    }

    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of this whole window, where 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
