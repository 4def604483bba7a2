/*
 * Runs a screen's setup in a fixed order: onCreate calls initWindow before super.onCreate and
 * initActivity after it. initActivity sets the layout chosen by getLayoutId, the keyboard watcher
 * and the bars, then calls every view, listener and data hook. Requests that name the screen as
 * listener show a counted loading dialog between onStart and onEnd; its delayed show goes through
 * one main-thread Handler, tagged with this screen's token. Results of started screens reach the
 * single pending listener via a launcher registered at construction. onDestroy dismisses the
 * dialog, drops pending handler work and removes the keyboard listener.
 */
package com.calmeno.ssfc.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.WaitDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Base of the app's screens: the layout and the init steps (initWindow, initLayout, initView,
 * initData, loadData), the status bar (ImmersionBar) and the title bar, toasts, the loading
 * dialog shown while a request runs, extras, keyboard, clicks and screens started for a result.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements ActivityContext, OnHttpListener<Object>, View.OnClickListener, OnTitleBarListener {

    /** The app's key-value store, set up by the Application. */
    public static MMKV mmkv;

    /**
     * One handler is shared by every screen; mHandlerToken tells apart the work each screen
     * posted, so removal touches only its own.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** The loading dialog and how many requests are showing it. */
    private WaitDialog mDialog;
    /**
     * Raised by showDialog and lowered by hideDialog, never below 0; the dialog is dismissed only
     * when it falls back to 0.
     */
    private int mDialogCount;

    /**
     * Both bars are looked up or built on first use and kept for the screen's life.
     */
    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    /** Marks this screen's work on the main thread's handler, dropped when the screen goes. */
    private final Object mHandlerToken = new Object();

    /**
     * Only one result can be pending: starting a second screen before the first returns replaces
     * the listener.
     */
    private ActivityResultListener mResultListener;
    /**
     * Registered in a field initializer, so it exists before the activity is created, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::dispatchResult);

    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
    private boolean mKeyboardShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initWindow runs before the activity is created; the content is set only after
        // super.onCreate.
        initWindow();
        super.onCreate(savedInstanceState);
        initActivity();
    }

    /** Runs before the window gets its content (the splash screen hooks in here). */
    protected void initWindow() {
    }

    /**
     * The init steps. The screens name them in several ways: the view step initView, initViews or
     * setupViews; the listener step initListeners or bindListeners; the data step initData,
     * loadData, reload, refreshData, loadInvoice or initTabs.
     */
    protected void initActivity() {
        // The layout comes first so the view hooks find their views. Every hook is called, each
        // empty by default, so a screen that overrides several gets all of them in this order.
        initLayout();
        initView();
        initViews();
        setupViews();
        initListeners();
        bindListeners();
        initData();
        loadData();
        reload();
        refreshData();
        loadInvoice();
        initTabs();
    }

    /**
     * The layout's id; 0 where the screen sets its content itself (data binding). Screens give it
     * under other names too (getLayoutResId, getTitleBarId, ...), all of which default to 0.
     */
    protected int getLayoutId() {
        // The first nonzero value wins: with getLayoutResId() 0 and getTitleBarId() returning a
        // layout, that layout is used. Any nonzero value among these is taken as a layout id.
        int[] ids = {getLayoutResId(), getTitleBarId(), getTitleLayoutId(), getTitleBarLayoutId(),
                getPlaceholderResId(), getMenuResId(), getMenuId(), getExtraHeight(), getTopOffset()};
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getTitleBarId() {
        return 0;
    }

    protected int getTitleLayoutId() {
        return 0;
    }

    protected int getTitleBarLayoutId() {
        return 0;
    }

    protected int getPlaceholderResId() {
        return 0;
    }

    protected int getMenuResId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected int getExtraHeight() {
        return 0;
    }

    protected int getTopOffset() {
        return 0;
    }

    protected void initLayout() {
        // Only a positive id sets the content and starts the keyboard watcher; a screen returning
        // 0 still gets its bars set up.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            initSoftKeyboard();
        }
        initBars();
    }

    /** The title bar's listener and the status bar, once the content is there. */
    protected void initBars() {
        // The title is set only when getTitleResId() is positive.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
            if (getTitleResId() > 0) {
                getTitleBar().setTitle(getTitleResId());
            }
        }
        // Skipped while the content frame has no children, for example when the layout id is 0 and
        // the screen hasn't set its content yet.
        if (isStatusBarEnabled() && getContentView() != null && getContentView().getChildCount() > 0) {
            getStatusBarConfig().init();
            if (getTitleBar() != null) {
                // Hands the title bar to ImmersionBar so it is laid out below the status bar.
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void reload() {
    }

    protected void refreshData() {
    }

    protected void loadInvoice() {
    }

    protected void initTabs() {
    }

    /** The title to show in the title bar, 0 for none. */
    protected int getTitleResId() {
        return 0;
    }

    /** A tap on an empty part of the screen hides the keyboard. */
    protected void initSoftKeyboard() {
        ViewGroup content = getContentView();
        if (content == null) {
            return;
        }
        // Only taps that reach the content frame itself hide the keyboard; children that handle
        // clicks keep them.
        content.setOnClickListener(v -> hideKeyboard(getCurrentFocus()));
        mKeyboardListener = () -> {
            Rect rect = new Rect();
            content.getWindowVisibleDisplayFrame(rect);
            // hidden is what the visible frame leaves uncovered at the bottom. With a root 2000
            // tall and a visible bottom of 1200, hidden is 800, more than 2000 / 4 = 500, so the
            // keyboard counts as shown; a 100-pixel navigation bar stays below the threshold.
            int hidden = content.getRootView().getHeight() - rect.bottom;
            boolean shown = hidden > content.getRootView().getHeight() / 4;
            // Only a change of state fires a callback, not each layout pass.
            if (shown != mKeyboardShown) {
                mKeyboardShown = shown;
                if (shown) {
                    onKeyboardShow(hidden);
                } else {
                    onKeyboardHide();
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    public void onKeyboardShow(int keyboardHeight) {
    }

    public void onKeyboardHide() {
    }

    /** The frame that holds the layout. */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    // ---- status bar and title bar ----

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * These follow isStatusBarEnabled, but initBars asks only isStatusBarEnabled, so overriding
     * one of these alone doesn't change the setup.
     */
    public boolean isImmersionBarEnabled() {
        return isStatusBarEnabled();
    }

    public boolean isImmersiveEnabled() {
        return isStatusBarEnabled();
    }

    public boolean immersionBarEnabled() {
        return isStatusBarEnabled();
    }

    public boolean isBarEnabled() {
        return isStatusBarEnabled();
    }

    @NonNull
    public ImmersionBar getStatusBarConfig() {
        // Built once through getImmersiveConfig and createStatusBarConfig and then cached, so
        // overrides of those count only for the first call.
        if (mImmersionBar == null) {
            mImmersionBar = getImmersiveConfig();
        }
        return mImmersionBar;
    }

    /** The status bar's settings as first made (a screen may add to them). */
    @NonNull
    public ImmersionBar getImmersiveConfig() {
        return createStatusBarConfig();
    }

    @NonNull
    public ImmersionBar getImmersionBar() {
        return getStatusBarConfig();
    }

    @NonNull
    public ImmersionBar immersionBar() {
        return getStatusBarConfig();
    }

    @NonNull
    public ImmersionBar statusBarConfig() {
        return getStatusBarConfig();
    }

    @NonNull
    public ImmersionBar barHelper() {
        return getStatusBarConfig();
    }

    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Dark status bar text when isStatusBarDarkFont is true, and a white navigation bar.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    /** The screen's title bar: the first TitleBar in its layout, or null. */
    @Nullable
    public TitleBar getTitleBar() {
        // A found bar is cached; a null result isn't, so the layout is searched again on each call
        // until a bar turns up.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar(getContentView());
        }
        return mTitleBar;
    }

    @Nullable
    public TitleBar titleBar() {
        return getTitleBar();
    }

    @Nullable
    public TitleBar getTitleBarView() {
        return getTitleBar();
    }

    public boolean hasTitleBar() {
        return getTitleBar() != null;
    }

    /**
     * Depth-first in child order, so the first TitleBar met wins over any later or deeper one.
     */
    private static TitleBar obtainTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar bar = obtainTitleBar((ViewGroup) view);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the string and goes through setTitle(CharSequence), so both the window title
        // and the title bar get it.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    /** The title bar's back button. */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    // ---- messages and the loading dialog ----

    public void toast(CharSequence text) {
        // Null or empty text is dropped. The toast uses the application context, so it doesn't
        // hold on to this screen.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    public void toast(Object object) {
        // String.valueOf turns a null object into the text "null", which is shown.
        toast(String.valueOf(object));
    }

    public void showMessage(CharSequence text) {
        toast(text);
    }

    public void showToast(CharSequence text) {
        toast(text);
    }

    public void showToast(@StringRes int id) {
        toast(id);
    }

    public void toastRes(@StringRes int id) {
        toast(id);
    }

    public void toastMessage(CharSequence text) {
        toast(text);
    }

    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /** Shows the loading dialog (shown once for requests that overlap). */
    public void showDialog() {
        // The count rises at once, but the dialog shows only if the count is still above 0 after
        // 300 ms. A request that starts at 0 ms and ends at 200 ms takes the count 1 → 0, so the
        // posted check finds 0 and no dialog ever appears.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialogCount++;
        postDelayed(() -> {
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new WaitDialog(this);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    public void hideDialog() {
        // While the screen is finishing the count is left as it is; onDestroy dismisses the dialog
        // anyway.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        // Overlapping requests keep the dialog up until the last one ends.
        if (mDialogCount != 0 || mDialog == null || !mDialog.isShowing()) {
            return;
        }
        mDialog.dismiss();
    }

    /**
     * The update dialog of the version check: the new version and what it brings; "update"
     * opens the download address. A forced update offers no way round it.
     */
    public void showUpdateDialog(String versionName, boolean forceUpdate, String updateLog, String downloadUrl) {
        // The title is formatted with versionName. A forced update has no cancel button and can't
        // be dismissed or cancelled, so the dialog stays after "update" is tapped. An empty
        // address does nothing; an address no app can open is shown as a toast instead.
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.update_title, versionName))
                .setMessage(updateLog)
                .setConfirm(R.string.update_now)
                .setCancel(forceUpdate ? null : getString(R.string.update_later))
                .setAutoDismiss(!forceUpdate)
                .setCancelable(!forceUpdate)
                .setListener(dialog -> {
                    if (TextUtils.isEmpty(downloadUrl)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        toast(downloadUrl);
                    }
                })
                .show();
    }

    // ---- OnHttpListener: a request started with this screen as its listener ----

    @Override
    public void onStart(Call call) {
        // onStart and onEnd pair up per request, so each request adds one to the dialog count and
        // takes one away.
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // A failure with no message shows nothing, since toast drops empty text.
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    // ---- context ----

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    public BaseActivity activityContext() {
        return this;
    }

    public BaseActivity getHostActivity() {
        return this;
    }

    public BaseActivity getMContext() {
        return this;
    }

    // ---- the handler: runs on the main thread, dropped when the screen goes ----

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    /**
     * Negative delays become 0; times are on the uptime clock the handler uses.
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    public boolean postAtTime(Runnable runnable, long uptimeMillis) {
        // The token tags the runnable so removeCallbacks can find this screen's work.
        return HANDLER.postAtTime(runnable, mHandlerToken, uptimeMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable, mHandlerToken);
    }

    public void removeCallbacks() {
        // Also drops a dialog show that showDialog has scheduled but not yet run.
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
    }

    // ---- clicks ----

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    /**
     * Null views are skipped; a null listener clears the views' listeners.
     */
    public void setOnClickListener(@Nullable View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void setOnClickListeners(View... views) {
        setOnClickListener(views);
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Ids that aren't in the layout are skipped.
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    // ---- extras ----

    public Bundle getBundle() {
        // Null when the intent has no extras; every getter below then returns its default or null.
        return getIntent().getExtras();
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getInt(name, defaultValue);
    }

    public long getLong(String name) {
        return getLong(name, 0);
    }

    public long getLong(String name, long defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getLong(name, defaultValue);
    }

    public double getDouble(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? 0 : bundle.getDouble(name, 0);
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getBoolean(name, defaultValue);
    }

    // not annotated: the Kotlin screens hand the extras on as plain Strings
    public String getString(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(name);
    }

    @SuppressWarnings("unchecked")
    public <S extends Serializable> S getSerializable(String name) {
        Bundle bundle = getBundle();
        // The cast isn't checked here; a value of another type fails with ClassCastException where
        // the caller assigns it.
        return bundle == null ? null : (S) bundle.getSerializable(name);
    }

    public <P extends Parcelable> P getParcelable(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getParcelable(name);
    }

    public ArrayList<String> getStringArrayList(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getStringArrayList(name);
    }

    /** Any extra, whatever its type. */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : (T) bundle.get(name);
    }

    public int getIntExtra(String name) {
        return getInt(name);
    }

    public long getLongExtra(String name) {
        return getLong(name);
    }

    public boolean getBooleanExtra(String name) {
        return getBoolean(name);
    }

    public String getStringExtra(String name) {
        return getString(name);
    }

    public <S extends Serializable> S getSerializableExtra(String name) {
        return getSerializable(name);
    }

    public int getIntParam(String name) {
        return getInt(name);
    }

    public int getExtraInt(String name) {
        return getInt(name);
    }

    public int intExtra(String name) {
        return getInt(name);
    }

    public long getLongParam(String name) {
        return getLong(name);
    }

    public String getStringParam(String name) {
        return getString(name);
    }

    public String getBundleString(String name) {
        return getString(name);
    }

    public <T> T getIntentBean(String name) {
        return getExtra(name);
    }

    // ---- the logged-in user (stored by the home screen as "userInfo") ----
    // (no getUser() here: Android's ContextWrapper has a getUser() of its own, which it can't override)

    public GetOnLoadUserDataApi.UserInfo getUserInfo() {
        // Needs mmkv, which only the Application's initSdk sets; before that this throws a
        // NullPointerException.
        return mmkv.decodeParcelable("userInfo", GetOnLoadUserDataApi.UserInfo.class);
    }


    // ---- the keyboard ----

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The manager is checked for null before use; a view without a window token hides nothing.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- starting screens ----

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    /** Starts a screen; its result goes to the listener. */
    public void startActivityForResult(Intent intent, @Nullable ActivityResultListener listener) {
        // The listener is stored before launching so dispatchResult finds it when the result comes
        // back.
        mResultListener = listener;
        mResultLauncher.launch(intent);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, @Nullable ActivityResultListener listener) {
        startActivityForResult(new Intent(this, clazz), listener);
    }

    public void startIntentForResult(Intent intent, @Nullable ActivityResultListener listener) {
        startActivityForResult(intent, listener);
    }

    public void startClassForResult(Class<? extends Activity> clazz, @Nullable ActivityResultListener listener) {
        startActivityForResult(clazz, listener);
    }

    public void startForResult(Intent intent, @Nullable ActivityResultListener listener) {
        startActivityForResult(intent, listener);
    }

    private void dispatchResult(ActivityResult result) {
        // The listener is taken and cleared before it runs, so one that starts another screen for
        // a result keeps its new listener.
        ActivityResultListener listener = mResultListener;
        mResultListener = null;
        if (listener != null) {
            listener.onActivityResult(result.getResultCode(), result.getData());
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard while the focused view is still attached.
        hideKeyboard(getCurrentFocus());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and dropped, and pending handler work removed, so a delayed show
        // can't run after the screen is gone.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        removeCallbacks();
        ViewGroup content = getContentView();
        // The keyboard watcher exists only when initSoftKeyboard ran with a content frame.
        if (mKeyboardListener != null && content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        }
        super.onDestroy();
    }

    /** This screen as a context (the screens' name for it). */
    public Context requireContext() {
        return this;
    }

    /** The same as {@link #getUserInfo()}. */
    @Nullable
    public GetOnLoadUserDataApi.UserInfo currentUserInfo() {
        return getUserInfo();
    }

    /** The same as {@link #getUserInfo()}. */
    @Nullable
    public GetOnLoadUserDataApi.UserInfo getLoggedUserInfo() {
        return getUserInfo();
    }

    /** The same as {@link #setTitle(int)}: the title bar's title. */
    public void setBarTitle(@StringRes int id) {
        setTitle(id);
    }

    /** The same as {@link #getTitleBar()} (the site screens' names for the bar the status bar sits on). */
    @Nullable
    public TitleBar getStatusBarColor() {
        // Despite its name this returns the title bar, not a colour.
        return getTitleBar();
    }

    /** The same as {@link #getTitleBar()}. */
    @Nullable
    public TitleBar getTitleText() {
        return getTitleBar();
    }

    /** The same as {@link #getStatusBarConfig()}. */
    @NonNull
    public ImmersionBar getBarHelper() {
        return getStatusBarConfig();
    }
}
