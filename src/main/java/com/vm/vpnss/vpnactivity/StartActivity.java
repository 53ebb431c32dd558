/*
 * Shows a start screen while the app's remote configuration loads. It stores the installed version
 * code in Constant and cycles two resource strings in an AutoTextView every two seconds. It then
 * asks Bmob for one AppMessage object whose id comes from resources. On success it copies the
 * object's fields into Constant and calls UpdateManager.checkUpdate, and it opens HomeActivity
 * only when that returns false. On failure it shows a toast and opens HomeActivity straight away.
 * The text cycle is cancelled in onDestroy.
 */
package com.vm.vpnss.vpnactivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.Gson;
import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.AppMessage;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnutils.CommunicateUtil;
import com.vm.vpnss.vpnutils.ToastUtils;
import com.vm.vpnss.vpnutils.UpdateManager;
import com.vm.vpnss.vpnview.AutoTextView;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity{
    private AutoTextView autoTextView;
    /**
     * Holds the result of checkUpdate. While it is true this screen does not navigate on its own.
     */
    private boolean updateApp=true;

    private int count = 0;
    private List<String> arrList = new ArrayList<String>();
    private Handler textHandler = new Handler();
    /**
     * Posts itself again first, so the cycle keeps running even if setting the text throws; any
     * exception is only printed. count modulo the list size alternates the strings: 0 gives
     * start_str1, 1 gives start_str2, 2 gives start_str1 again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                textHandler.postDelayed(this, 2000);
                autoTextView.next();
                autoTextView.setText(arrList.get(count
                        % arrList.size()));
                count++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);
        // Stores the installed version code in Constant before the query starts.
        Constant.currentApkCode=CommunicateUtil.getAppVersion(this);
        initView();
        autoTextShow();
        bmobQuery();
    }

    public void bmobQuery() {
        BmobQuery<AppMessage> bmobQuery = new BmobQuery<AppMessage>();
        // Asks Bmob to return the four named related objects filled in with the result, not as
        // bare references. The getters used below read those objects.
        bmobQuery.include("shareID,admobAccountID,webSpreadID,noticeInfoID");
        bmobQuery
                .getObject(getResources().getString(R.string.bmobQueryID), new QueryListener<AppMessage>() {

                    @Override
                    public void done(AppMessage object, BmobException e) {
                        if (e == null) {
                            Log.i("Bmob", new Gson().toJson(object));
                            // These static fields are the shared configuration that other screens
                            // read. SignActivity, for example, reads isShowAD and admobAccount to
                            // decide on ads.
                            Constant.admobAccount = object.getAdmobAccountID();
                            Constant.isShowAD = object.isShowAD();
                            Constant.shareBean = object.getShareID();
                            Constant.applicationId = object.getApplicationId();
                            Constant.applicationSpread = object.getApplicationSpread();
                            Constant.ServerApkCode = object.getVersionCode();
                            Constant.isGood = object.isGood();
                            Constant.serviceQQ = object.getServiceQQ();
                            Constant.isGooglePlay = object.isToGooglePlay();
                            Constant.webSpread=object.getWebSpreadID();
                            Constant.proxyUrl=object.getDefaultProxyUrl();
                            Constant.noticeInfoID=object.getNoticeInfoID();
                            UpdateManager updateManager = new UpdateManager(StartActivity.this);
                            updateApp = updateManager.checkUpdate(StartActivity.this, object);
                            if (!updateApp) {
                                startNextActivity(null, HomeActivity.class, true);
                            }
                        } else {
                            // On any query error, Constant is left as it was, a text10005 toast is
                            // shown, and the app moves on to HomeActivity.
                            updateApp = false;
                            ToastUtils.toastText(StartActivity.this, getResources().getString(R.string.text10005));
                            startNextActivity(null, HomeActivity.class, true);
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so the self-reposting text cycle stops once the activity is
        // destroyed.
        textHandler.removeCallbacks(runnable);
    }

    private void autoTextShow() {
        getTextData();
        // A delay of 0 shows the first string at once; the runnable then reposts itself every 2000
        // ms.
        textHandler.postDelayed(runnable, 0);
    }
    public void initView() {
        autoTextView = (AutoTextView) findViewById(R.id.autoTextView);
    }
    private void getTextData() {
        arrList.add(getResources().getString(R.string.start_str1));
        arrList.add(getResources().getString(R.string.start_str2));
    }
}
