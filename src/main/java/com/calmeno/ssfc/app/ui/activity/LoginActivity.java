/*
 * Login screen that offers password login, SMS-code login and WeChat authorization, and each path
 * ends with a bearer token. That token is set as a global Authorization header and cached in MMKV
 * before the app moves to HomeActivity. onClick routes every button: commit checks the input and
 * the agreement checkbox, then posts LoginApi or ByMobileCodeLoginApi, and separate callback
 * classes do the work after success. initData clears the login flag, restores the cached account
 * and password, and starts a one-shot network location fix. The lookup from that fix fills
 * altitude, which SMS login requires. Keyboard show and hide slide the form up and down and shrink
 * or restore the logo.
 */
package com.calmeno.ssfc.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.CountdownView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByAutoCodeGetLoginTokenApi;
import com.calmeno.ssfc.app.http.api.ByLatAndLngGetAltitudeApi;
import com.calmeno.ssfc.app.http.api.ByMobileCodeLoginApi;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.api.SendMobileVerificationCodeApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.setting.PasswordForgotActivity;

import com.calmeno.ssfc.app.util.PasswordEncryptor;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.calmeno.ssfc.app.ui.fragment.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

import com.calmeno.ssfc.app.manager.ClickManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.util.EventRegistry;

/**
 *    desc   : 登录界面
 */
public class LoginActivity extends BaseActivity implements EventRegistry.EventListener, TextView.OnEditorActionListener {

    public ImageView logoView;
    public ViewGroup bodyLayout;
    public EditText accountInput;
    public LinearLayout passwordLoginLayout;
    public EditText passwordInput;
    public LinearLayout smsLoginLayout;
    public EditText codeInput;
    public CountdownView countdownView;
    public TextView forgotPasswordView;
    public TextView otherLoginView;
    public Button commitButton;
    public Button registerButton;
    public ImageView wechatView;

    // 用户协议
    public TextView userAgreementView;
    // 隐私协议
    public TextView privacyPolicyView;
    // 同意协议选择框
    public CheckBox agreementCheckBox;

    /**
     * Scale the logo shrinks to while the keyboard is up; onKeyboardHide animates from this same
     * value back to 1, so both directions stay in step.
     */
    public final float scaleFactor = 0.8f;

    /**
     * Duration in milliseconds shared by every keyboard show and hide animation.
     */
    public final int animDuration = 300;

    // 供登录回调读取缓存和控件
    public static MMKV getLoginFlagStore() {
        // All seven store accessors return the same static mmkv instance, so the keys "isLogin",
        // "account", "password" and "token" written through any of them land in one store.
        return mmkv;
    }

    public static MMKV getAccountCacheStore() {
        return mmkv;
    }

    public static MMKV getPasswordStore() {
        return mmkv;
    }

    public static MMKV getTokenCacheStore() {
        return mmkv;
    }

    public static MMKV getLoginStatusStore() {
        return mmkv;
    }

    public static MMKV getAccountStore() {
        return mmkv;
    }

    public static MMKV getTokenStore() {
        return mmkv;
    }

    /**
     * Lets SendCodeCallback start the countdown only after the server accepts the code request.
     */
    public static CountdownView getCountdownView(LoginActivity activity) {
        return activity.countdownView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        logoView = findViewById(R.id.iv_login_logo);
        bodyLayout = findViewById(R.id.ll_login_body);
        accountInput = findViewById(R.id.et_login_account);
        passwordLoginLayout = findViewById(R.id.ll_login_by_password);
        passwordInput = findViewById(R.id.et_login_password);
        smsLoginLayout = findViewById(R.id.ll_login_by_sms);
        codeInput = findViewById(R.id.et_login_code);
        countdownView = findViewById(R.id.cv_login_countdown);
        forgotPasswordView = findViewById(R.id.tv_login_forgot_password);
        otherLoginView = findViewById(R.id.tv_login_by_other);
        commitButton = findViewById(R.id.btn_login_commit);
        registerButton = findViewById(R.id.btn_login_register);
        wechatView = findViewById(R.id.iv_wechat);
        userAgreementView = findViewById(R.id.tv_login_user_service_agreement);
        privacyPolicyView = findViewById(R.id.tv_login_privacy_policy);
        agreementCheckBox = findViewById(R.id.checkbox);
        setOnClickListener(countdownView, forgotPasswordView, otherLoginView, commitButton, registerButton, wechatView, userAgreementView, privacyPolicyView);
        // The Done key on the password field goes through onEditorAction, which reuses the commit
        // click path.
        passwordInput.setOnEditorActionListener(this);
        ClickManager.with(this)
                .addView(accountInput)
                .setMain(commitButton)
                .build();
    }

    @Override
    public void initData() {
        // The login flag is reset to false every time this screen opens; only a successful login
        // callback sets it true again.
        mmkv.encode("isLogin", false);
        // Event listener registration is deferred 500 ms through postDelayed instead of being done
        // here.
        postDelayed(this::registerEvents, 500);
        // Prefills the account and password saved by an earlier successful login; a missing key
        // yields null, which the field shows as empty text.
        accountInput.setText(mmkv.decodeString("account"));
        passwordInput.setText(mmkv.decodeString("password"));
        // Location is requested at once so altitude has a chance to be filled before the user
        // submits an SMS login.
        checkLocationPermission();
    }

    private void registerEvents() {
        EventRegistry.with(this).setListener(this);
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // Built for every click but only used by the user agreement and privacy policy branches.
        Intent intent = new Intent(this, WebActivity.class);
        if (view == commitButton) {
            hideKeyboard(getCurrentFocus());
            String phone = accountInput.getText().toString();
            if (passwordMode) {
                String password = passwordInput.getText().toString();

                if (TextUtils.isEmpty(password)) {
                    toast(R.string.common_password_input_error);
                    return;
                }
                if (!agreementCheckBox.isChecked()) {
                    toast(R.string.please_agree_first);
                    return;
                }

                // The password is sent encrypted with the charset from CharsetConfig, while the
                // plaintext is handed to the callback, which caches it. An
                // UnsupportedEncodingException is rethrown unchecked, so an unsupported charset
                // ends the click with a crash.
                try {
                    EasyHttp.post(this)
                            .api(new LoginApi()
                                    .setLoginName(phone).
                                    setPassWord(PasswordEncryptor.encrypt(password, CharsetConfig.get()))
                            )
                            .request(new PasswordLoginCallback(LoginActivity.this, LoginActivity.this, phone, password));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            } else {

                // SMS checks run in order: code not empty, agreement ticked, altitude filled. Each
                // failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    toast(R.string.common_code_input_hint);
                    return;
                }

                if (!agreementCheckBox.isChecked()) {
                    toast(R.string.please_agree_first);
                    return;
                }

                // altitude stays empty until a location fix arrives and its lookup request
                // succeeds, so without location permission or a fix, SMS login stops here.
                if (TextUtils.isEmpty(altitude)) {
                    toast("被永久拒绝授权，请手动授予位置信息权限");
                    return;
                }

                EasyHttp.post(this)
                        .api(new ByMobileCodeLoginApi()
                                .setUserMobile(phone)
                                .setMobileVerCode(codeInput.getText().toString())
                                .setTownshipCode(altitude)
                        )
                        .request(new SmsLoginCallback(LoginActivity.this, LoginActivity.this, phone));
            }
        } else if (view == forgotPasswordView) {
            startActivity(PasswordForgotActivity.class);
        } else if (view == otherLoginView) {

            // true means the user is leaving password mode, so the SMS views are shown. The flag
            // itself is flipped only after the views are updated.
            if (passwordMode) {
                passwordLoginLayout.setVisibility(View.GONE);
                smsLoginLayout.setVisibility(View.VISIBLE);
                forgotPasswordView.setVisibility(View.INVISIBLE);
                otherLoginView.setText(getString(R.string.login_by_password));
                commitButton.setText(R.string.login_register_text);
            } else {
                passwordLoginLayout.setVisibility(View.VISIBLE);
                smsLoginLayout.setVisibility(View.GONE);
                forgotPasswordView.setVisibility(View.VISIBLE);
                otherLoginView.setText(getString(R.string.login_by_sms));
                commitButton.setText(R.string.login_text);
            }

            passwordMode = !passwordMode;
        } else if (view == wechatView) {
            // Builds and registers the WeChat API object, then either reports that WeChat is
            // missing or sends a SendAuth request with the userinfo scope.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                toast(R.string.common_not_install_wechat);
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        } else if (view == userAgreementView) {
            // The "type" extra picks the page WebActivity shows: "2" for the user agreement, "1"
            // for the privacy policy.
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (view == privacyPolicyView) {
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (view == countdownView) {

            // Only the length is checked, and it must be exactly 11 characters. A 10-character
            // entry, for example, shakes the field and shows a toast without sending any request.
            if (accountInput.getText().toString().length() != 11) {
                accountInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            EasyHttp.post(this)
                    .api(new SendMobileVerificationCodeApi().setMobile(accountInput.getText().toString()))
                    .request(new SendCodeCallback(LoginActivity.this, LoginActivity.this));
        }
    }

    /**
     * Default coordinates used until the first location fix overwrites them.
     */
    public String longitude = "102.833630";
    public String latitude = "24.881542";
    public String locationFlag = "1";
    /**
     * Empty until the ByLatAndLngGetAltitudeApi request succeeds; it then holds the org code from
     * that response.
     */
    public String altitude = "";

    /**
     * Kept so onDestroy can remove the updates if the activity closes before any fix arrives.
     */
    private LocationListener locationListener;

    @Override
    public void onDestroy() {
        // Null when requestLocation never registered a listener, for example when coarse
        // permission was missing.
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    public final void requestLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only coarse permission is checked here; without it no listener is registered and
        // altitude stays empty.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // minTime 0 and minDistance 0 ask for updates as soon as possible. The listener
            // removes itself after its first callback, which makes this a one-shot fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener = new LocationListener() {


                @Override
                public void onLocationChanged(@NonNull Location location) {

                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());

                    // The lookup is asynchronous; altitude is set later, only on success, and a
                    // failed request leaves it empty.
                    EasyHttp.get(LoginActivity.this)
                            .api(new ByLatAndLngGetAltitudeApi()
                                    .setLat(latitude)
                                    .setLng(longitude)
                            )
                            .request(new HttpCallback<HttpData<ByLatAndLngGetAltitudeApi.Bean>>(LoginActivity.this) {
                                @Override
                                public void onSucceed(HttpData<ByLatAndLngGetAltitudeApi.Bean> data) {
                                    altitude = data.getData().getOrgCode();
                                }
                            });


                    locationFlag = "1";

                    Geocoder geocoder = new Geocoder(LoginActivity.this, Locale.getDefault());

                    try {
                        String country, locality, sublocality, thoroughfare;

                        // Asks the Geocoder for at most one address for the fix; an IOException is
                        // only printed.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                        if (addresses != null && !addresses.isEmpty()) {
                            country = addresses.get(0).getAdminArea();
                            locality = addresses.get(0).getLocality();
                            sublocality = addresses.get(0).getSubLocality();

                            if (TextUtils.isEmpty(addresses.get(0).getThoroughfare())) {
                                thoroughfare = addresses.get(0).getFeatureName();
                            } else {
                                thoroughfare = addresses.get(0).getThoroughfare();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Unregisters after the first fix so later movement does not trigger repeated
                    // lookups.
                    locationManager.removeUpdates(this);
                }


                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(@NonNull String provider) {

                }

                @Override
                public void onProviderDisabled(@NonNull String provider) {

                }
            });
        }

    }

    // 没有任何定位权限时先申请，否则直接定位
    public final void checkLocationPermission() {
        int coarsePermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A permission request is made only when both permissions are missing; if either is
        // already granted, location is requested directly.
        if (coarsePermission != PackageManager.PERMISSION_GRANTED && finePermission != PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(this)
                    .permission(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never is true when the user chose not to be asked again, so the
                            // system permission settings page is opened instead.
                            if (never) {
                                toast("被永久拒绝授权，请手动授予位置信息权限");
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                toast("获取位置信息权限失败");
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // On a partial grant only a toast is shown and no location is
                            // requested.
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            requestLocation();
                        }
                    });
        } else {
            requestLocation();
        }
    }


    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // With a commit button 120 px tall, for example, the body animates translationY from 0 to
        // -120 over 300 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bodyLayout, "translationY", 0, -commitButton.getHeight());
        animatorY.setDuration(animDuration);
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.start();

        // 缩放 Logo
        logoView.setPivotX(logoView.getWidth() / 2f);
        logoView.setPivotY(logoView.getHeight());
        AnimatorSet animatorLogoSet = new AnimatorSet();
        ObjectAnimator animatorLogoX = ObjectAnimator.ofFloat(logoView, "scaleX", 1f, scaleFactor);
        ObjectAnimator animatorLogoY = ObjectAnimator.ofFloat(logoView, "scaleY", 1f, scaleFactor);
        ObjectAnimator animatorLogoTransY = ObjectAnimator.ofFloat(logoView, "translationY", 0, -commitButton.getHeight());
        animatorLogoSet.play(animatorLogoTransY).with(animatorLogoX).with(animatorLogoY);
        animatorLogoSet.setDuration(animDuration);
        animatorLogoSet.start();
    }

    @Override
    public void onKeyboardHide() {
        // Starts from the current translation, so a hide during an unfinished show animation still
        // returns smoothly to 0.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bodyLayout, "translationY", bodyLayout.getTranslationY(), 0);
        animatorY.setDuration(animDuration);
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.start();

        // 缩放 Logo
        if (logoView.getTranslationY() == 0) {
            return;
        }
        logoView.setPivotX(logoView.getWidth() / 2f);
        logoView.setPivotY(logoView.getHeight());
        AnimatorSet animatorLogoSet = new AnimatorSet();
        ObjectAnimator animatorLogoX = ObjectAnimator.ofFloat(logoView, "scaleX", scaleFactor, 1f);
        ObjectAnimator animatorLogoY = ObjectAnimator.ofFloat(logoView, "scaleY", scaleFactor, 1f);
        ObjectAnimator animatorLogoTransY = ObjectAnimator.ofFloat(logoView, "translationY", logoView.getTranslationY(), 0);
        animatorLogoSet.play(animatorLogoTransY).with(animatorLogoX).with(animatorLogoY);
        animatorLogoSet.setDuration(animDuration);
        animatorLogoSet.start();
    }

    /**
     * Starts false, so commit takes the SMS branch until the toggle view is pressed.
     */
    public boolean passwordMode = false;


    /**
     * {@link TextView.OnEditorActionListener}
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on Done and only when the commit button is enabled. Returning true consumes
        // the action; returning false leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton.isEnabled()) {
            // 模拟点击登录按钮
            onClick(commitButton);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(String code) {
        // Empty codes are ignored and no request is made.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Exchanges the received code for a token. On success it writes the flag, header and token
        // through MMKV.defaultMMKV(), then shows a 1000 ms tip whose dismissal opens HomeActivity
        // and finishes this screen.
        EasyHttp.post(this)
                .api(new ByAutoCodeGetLoginTokenApi().withAutoCode(code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        MMKV.defaultMMKV().encode("isLogin", true);
                        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + data.getData());
                        MMKV.defaultMMKV().encode("token", "Bearer " + data.getData());
                        new PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage("授权登录中...")
                                .setDuration(1000)
                                .addOnDismissListener(dialog -> {
                                    HomeActivity.startWithFragment(getContext(), MainActivity.class);
                                    finish();
                                })
                                .show();
                    }
                });
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        // Keeps the base status bar setup and adds a white navigation bar.
        return super.getStatusBarConfig()
                .navigationBarColor(R.color.white);
    }
}
