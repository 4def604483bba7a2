/*
 * Settings screen that fills a profile header and setting rows from getUserInfo, shows the cache
 * size and silently checks the server for a newer app version each time initData runs. onClick
 * routes taps to sub-screens, a manual update check, cache clearing or logout. Cache clearing and
 * logout act only after a confirm dialog. InviterResultCallback calls initData again after a
 * successful inviter binding, so the invite row refreshes. latestVersion is shared state written
 * by the update check.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;

import com.bumptech.glide.Glide;
import com.hjq.widget.layout.SettingBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetNewVersionByAppFlageValueApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.LoginActivity;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.manager.AppManager;
import com.calmeno.ssfc.app.util.CacheUtils;
import com.calmeno.ssfc.app.util.ThreadPool;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

public class SettingActivity extends BaseActivity {
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView accountNumberView;
    public SettingBar inviteBar;
    public SettingBar phoneBar;
    public SettingBar updateBar;
    public TextView newVersionView;
    public SettingBar clearCacheBar;

    /**
     * Last version string the server returned; it is set only in checkForUpdate's success callback
     * and stays null until a response with data arrives.
     */
    public String latestVersion;

    @Override
    public int getLayoutResId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        accountNumberView = findViewById(R.id.tv_yunji_number);
        inviteBar = findViewById(R.id.sb_invite);
        phoneBar = findViewById(R.id.sb_phone);
        updateBar = findViewById(R.id.sb_update);
        newVersionView = findViewById(R.id.tv_new);
        clearCacheBar = findViewById(R.id.sb_clear_cache);

        // Only the ids listed here reach onClick; the user-info, phone and bank-card rows are
        // registered but do nothing there.
        setOnClickListener(R.id.ll_userinfo, R.id.sb_invite, R.id.sb_delivery_address, R.id.sb_account_and_security, R.id.sb_phone, R.id.sb_bank_card, R.id.sb_about_yunshuyunji, R.id.sb_help_and_feedback, R.id.sb_update, R.id.sb_clear_cache, R.id.btn_logout);
    }

    @Override
    public void initData() {
        // If the avatar URL fails to load, Glide shows default_avatar_ic instead.
        Glide.with(getActivity()).load(ImageUrlHelper.getFullUrl(getUserInfo().getAvatar())).error(R.drawable.default_avatar_ic).into(avatarView);
        nicknameView.setText(getUserInfo().getNickname());
        accountNumberView.setText(getUserInfo().getAccountNumber());
        // Once an inviter exists, the arrow is dropped and the name shown; that non-empty right
        // text is what stops onClick from opening the binding screen again. With no inviter the
        // bar is left untouched.
        if (!TextUtils.isEmpty(getUserInfo().getInviter())) {
            inviteBar.setRightDrawable(null);
            inviteBar.setRightText(getUserInfo().getInviter());
        }
        if (!TextUtils.isEmpty(getUserInfo().getPhone())) {
            phoneBar.setRightDrawable(null);
            phoneBar.setRightText(getUserInfo().getPhone());
        } else {
            // With no phone, only a hint is set, so the right text itself stays empty.
            phoneBar.setRightTextHint(R.string.please_bind_phone);
        }
        clearCacheBar.setRightText(CacheUtils.getTotalCacheSize(this));
        // false keeps this check quiet: it only shows the new-version badge or the current-version
        // text, with no toast or dialog.
        checkForUpdate(false);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ll_userinfo) {
            // 暂不处理
        } else if (id == R.id.sb_invite) {
            // Binding opens only while no inviter text is shown. On RESULT_OK the callback reruns
            // initData, which fills that text and so blocks further binding.
            if (TextUtils.isEmpty(inviteBar.getRightText().toString())) {
                startActivityForResult(new Intent(getActivity(), BindInviterActivity.class), new InviterResultCallback(this));
            }
        } else if (id == R.id.sb_delivery_address) {
            startActivity(AddressActivity.class);
        } else if (id == R.id.sb_account_and_security) {
            startActivity(AccountSecurityActivity.class);
        } else if (id == R.id.sb_phone) {
            // 暂不处理
        } else if (id == R.id.sb_bank_card) {
            // 暂不处理
        } else if (id == R.id.sb_about_yunshuyunji) {
            startActivity(AboutActivity.class);
        } else if (id == R.id.sb_help_and_feedback) {
            startActivity(HelpActivity.class);
        } else if (id == R.id.sb_update) {
            // true makes the check report its outcome: a no-update toast or the update dialog.
            checkForUpdate(true);
        } else if (id == R.id.sb_clear_cache) {
            clearCache();
        } else if (id == R.id.btn_logout) {
            logout();
        }
    }

    /**
     * Fetches the newest version for this app's flag value and compares it part by part with the
     * local version number. showResult decides whether the outcome is also shown to the user. The
     * bar text and badge are updated in both cases.
     */
    public final void checkForUpdate(boolean showResult) {
        EasyHttp.get(this).api(new GetNewVersionByAppFlageValueApi().setAppVersionFlageValue(CharsetConfig.getAppFlagValue()))
                .request(new HttpCallback<HttpData<GetNewVersionByAppFlageValueApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetNewVersionByAppFlageValueApi.Bean> result) {
                        // A response without data leaves the UI and latestVersion unchanged.
                        if ((result.getData() == null)){
                            return;
                        }
                        latestVersion = result.getData().getVersionNo();
                        // Parts are compared in order, major first: only a newer server version
                        // counts as an update, an equal or older one as up to date.
                        String[] serverV = latestVersion.split("\\.");
                        String[] localV = CharsetConfig.getVersionNo().split("\\.");
                        int cmp = 0;
                        // The loop stops at the first differing part or at the end of the shorter
                        // array. "1.2.10" vs "1.2.9" gives cmp 1 at the third part, which counts
                        // as an update. "1.2" vs "1.2.0" gives cmp 0, because extra parts are
                        // never compared. A part that is not numeric makes parseInt throw
                        // NumberFormatException.
                        for (int i = 0; i < Math.min(serverV.length, localV.length) && cmp == 0; i++) {
                            cmp = Integer.compare(Integer.parseInt(serverV[i]), Integer.parseInt(localV[i]));
                        }
                        if (cmp <= 0) {
                            updateBar.setRightText(String.format(getString(R.string.current_version), CharsetConfig.getVersionName()));
                            if (showResult) {
                                toast(R.string.update_no_update);
                            }
                        } else {
                            newVersionView.setVisibility(View.VISIBLE);
                            if (showResult) {
                                // The file URL is made absolute the same way as the avatar URL
                                // before the dialog gets it.
                                showUpdateDialog(result.getData().getVersionName(), result.getData().isForceUpdate(), result.getData().getVersionUpData(),
                                        ImageUrlHelper.getFullUrl(result.getData().getVersionFileUrl()));
                            }
                        }
                    }
                });
    }

    /**
     * Shows a confirm dialog. On confirm it clears stored lists and the Glide caches, then
     * refreshes the size shown on the cache row.
     */
    public final void clearCache() {
        new MessageDialog.Builder(getActivity()).setTitle(R.string.clear_cache).setMessage(R.string.clear_cache_tip).setConfirm(R.string.common_confirm).setCancel(R.string.common_cancel).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // userInfo is not among these keys, so the user stays logged in after clearing.
                mmkv.removeValuesForKeys(new String[] {"cartIds", "goodsSearchHistory", "serviceSearchHistory"});
                // 清除 Glide 缓存（这里只能清除内存缓存，磁盘缓存需要放到子线程执行）
                Glide.get(getActivity()).clearMemory();
                // Both app-cache deletion and Glide's disk cache run on a pool thread.
                // clearDiskCache must not run on the main thread.
                ThreadPool.getInstance().execute(() -> {
                    // 清除 Glide 缓存
                    CacheUtils.clearAllCache(getContext());
                    Glide.get(getActivity()).clearDiskCache();
                    // Hops back to the UI thread, because the bar text and the toast must be
                    // updated there. The size is measured again after deletion has finished.
                    post(() -> {
                        clearCacheBar.setRightText(CacheUtils.getTotalCacheSize(getActivity()));
                        toast(R.string.clear_cache_success);
                    });
                });
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    /**
     * Shows a confirm dialog. On confirm it wipes the stored session data, then swaps the whole
     * activity stack for the login screen.
     */
    public final void logout() {
        new MessageDialog.Builder(getActivity()).setTitle(R.string.logout).setMessage(R.string.logout_tip).setConfirm(R.string.common_confirm).setCancel(R.string.common_cancel).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Same keys as clearCache plus userInfo, so getUserInfo no longer finds the
                // logged-in profile.
                mmkv.removeValuesForKeys(new String[] {"userInfo", "cartIds", "goodsSearchHistory", "serviceSearchHistory"});
                Application application = AppManager.getInstance().getApplication();
                // The Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
                // needed to start an activity from it.
                application.startActivity(new Intent(application, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // The login screen is launched before the open activities are finished, with
                // LoginActivity's class passed in.
                AppManager.getInstance().finishAllActivities(LoginActivity.class);
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }
}
