/*
 * Gives the app's fragments one lifecycle. onCreateView inflates getLayoutId() when it is
 * positive, and onViewCreated keeps the root view and runs initFragment, which calls initView and
 * then initData. onAttach casts the host to A and onDetach clears it, and toasts and request
 * callbacks go through that activity, so while detached they are dropped. findViewById searches
 * only the root kept between onViewCreated and onDestroyView.
 */
package com.calmeno.ssfc.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;
import com.tencent.mmkv.MMKV;

import okhttp3.Call;

/**
 * Base of the app's fragments: the layout, initView and initData on first creation, the activity
 * it is attached to, and the request listener of that activity (loading dialog, failure toast).
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements OnHttpListener<Object> {

    /**
     * Set in onAttach and null after onDetach, so toast, onStart, onFail and onEnd check it before
     * forwarding, and getAttachActivity may return null.
     */
    private A mActivity;
    private View mRootView;
    private boolean mLoading;

    /**
     * The cast to A is checked at run time only against BaseActivity, so a host that is not a
     * BaseActivity throws ClassCastException here, while a BaseActivity of another subtype passes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset for each new view and set true in initFragment, so isLoading reports whether setup
        // has run for the current view.
        mLoading = false;
        // A layout id of 0 or below yields no view, so onViewCreated is not called and
        // initFragment never runs.
        if (getLayoutId() > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(getLayoutId(), container, false);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initFragment so initView can already use findViewById.
        mRootView = view;
        initFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the old view tree is not held; findViewById returns null until a new view is
        // created.
        mRootView = null;
    }

    protected void initFragment() {
        mLoading = true;
        initView();
        initData();
    }

    public boolean isLoading() {
        return mLoading;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** The activity the fragment is attached to. */
    public A getAttachActivity() {
        return mActivity;
    }

    public MMKV getMmkv() {
        return BaseActivity.mmkv;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * Null entries are skipped; a null listener removes the click handling from the views given.
     */
    public void setOnClickListener(@Nullable View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void toast(CharSequence text) {
        if (mActivity != null) {
            mActivity.toast(text);
        }
    }

    public void toast(@StringRes int id) {
        if (mActivity != null) {
            mActivity.toast(id);
        }
    }

    // ---- OnHttpListener: requests started with the fragment as listener use its activity's ----

    @Override
    public void onStart(Call call) {
        if (mActivity != null) {
            mActivity.onStart(call);
        }
    }

    /**
     * Empty: results are not passed to the activity, unlike start, failure and end.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        if (mActivity != null) {
            mActivity.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mActivity != null) {
            mActivity.onEnd(call);
        }
    }
}
