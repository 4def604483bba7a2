/*
 * Decides the first screen after launch. On first run, a non-cancelable consent dialog must be
 * accepted, which clears the "isFirst" flag in MMKV; declining finishes this activity. On later
 * runs the screen waits briefly, and on Android 12 and above a pre-draw listener holds drawing
 * until the wait ends. navigateToNextScreen then opens HomeActivity or LoginActivity according to
 * the stored "isLogin" flag and finishes this activity.
 */
package com.calmeno.ssfc.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.mmkv.MMKV;
import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.NonNull;

import androidx.core.splashscreen.SplashScreen;

import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * 应用程序启动界面
 *
 */
public final class SplashActivity extends BaseActivity {

    public static MMKV getMmkv() {
        return mmkv;
    }

    public static void proceedFromActivity(SplashActivity activity) {
        activity.navigateToNextScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initActivity() {
        // 如果当前 Activity 不是任务栈中的第一个 Activity，且是从桌面入口启动的，直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = intent.getAction();
                if (Intent.ACTION_MAIN.equals(action)) {
                    // A launcher MAIN intent arriving while the task already has a root activity
                    // means the app is already running, so this extra splash closes. Returning
                    // here skips super.initActivity, so no layout or data setup runs for it.
                    finish();
                    return;
                }
            }
        }
        super.initActivity();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // 闪屏页屏蔽返回键
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initWindow() {
    	// androidx requires installSplashScreen to be called before the content view is set, so it
    	// comes before the base window setup.
    	SplashScreen.installSplashScreen(this);
        super.initWindow();
    }
    @Override
    public void initView() {
        // A missing key defaults to true, so a fresh install shows the consent dialog.
        boolean isFirst = getMmkv().decodeBool("isFirst",true);
        if(isFirst){
            MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
            builder.setCancelable(false)
                    .setTitle(R.string.sser_greement_and_privacy_policy)
                    .setMessage("为了加强对您个人信息的保护，我们依据最新的监管要求更新了示例应用的《用户协议》 《隐私政策》，您再使用软件过程中，充分了解软件可能搜集、使用或共享您个人信息的情形。您可以再“设置”中管理或设置您的权限授权。请您充分阅读、理解并接受《用户协议》 《隐私政策》，如果您点击同意并继续使用本软件，并开始我们的服务，我们会不断的完善技术和管理，保护您的个人信息。")
                    .setCancelText(R.string.disagree)
                    .setConfirmText(R.string.agree)
                    .setCancelListener(new BaseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            SplashActivity.this.finish();
                        }
                    })
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The flag is written before navigating, so once the dialog is
                            // accepted it is not shown on later launches.
                            getMmkv().encode("isFirst",false);
                            proceedFromActivity(SplashActivity.this);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            SplashActivity.this.finish();
                        }
                    })
                    .show();
        }else {
            // On Android 12 and above, returning false from onPreDraw cancels each draw, which
            // keeps the first frame from being drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final View content = findViewById(android.R.id.content);
                content.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Drawing is held until markReady runs after 500 ms. The listener
                                // then removes itself before navigating, so it fires only once.
                                if (isReady) {
                                    content.getViewTreeObserver()
                                            .removeOnPreDrawListener(this);
                                    proceedFromActivity(SplashActivity.this);
                                }
                                return isReady;
                            }
                        });
                postDelayed(this::markReady, 500);
            } else {
                // Below Android 12 there is no pre-draw hold, and the screen simply navigates
                // after 1000 ms.
                postDelayed(this::proceedAfterDelay, 1000);
            }
        }
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }
    private void proceedAfterDelay() {
        navigateToNextScreen();
    }
    public final void navigateToNextScreen() {
        // decodeBool without a default yields false for a missing key, so a user who never logged
        // in goes to LoginActivity.
        if(getMmkv().decodeBool("isLogin")){
            HomeActivity.startHome(getContext());
        }else {
            openActivity(LoginActivity.class);
        }
        // Finishing here removes the splash from the back stack, whichever screen was opened.
        finish();
    }
    /**
     * Read by the pre-draw listener and set only by markReady.
     */
    public boolean isReady = false;
    private void markReady() {
        isReady = true;
    }
}
