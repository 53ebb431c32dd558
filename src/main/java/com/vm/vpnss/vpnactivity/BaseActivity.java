/*
 * Base of the app's screens: each gets a loading dialog ready to show and is registered with
 * ExitUtil from creation until destruction, and startNextActivity opens another screen with
 * optional extras and can close the current one.
 */
package com.vm.vpnss.vpnactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnutils.ExitUtil;
import com.vm.vpnss.vpnview.MyProgressDialog;

public class BaseActivity extends Activity {
    public MyProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built for each activity but not shown; subclasses call show and dismiss on it.
        mDialog = new MyProgressDialog(this, getResources().getString(R.string.home_str5));
        ExitUtil.getInstance().addActivity(this);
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
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishFlag) {
            // Runs only after the next screen is started; because it calls super.finish, a
            // subclass's own finish override is not run here.
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitUtil.getInstance().removeActivity(this);
    }
}
