/*
 * Makes dialogs whose show, cancel and dismiss events reach lists of listeners that receive the
 * BaseDialog itself, plus a fluent Builder that records settings before the dialog exists. The
 * dialog fills the framework's single listener slots with itself and forwards each event to a copy
 * of its lists. Until create runs, Builder setters mostly record values; create builds the dialog
 * through createDialog, copies everything onto it and its window, then calls onCreate. After
 * creation the same setters apply straight to the dialog, and show creates lazily and does nothing
 * over a finishing or destroyed activity.
 */
package com.calmeno.ssfc.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.calmeno.ssfc.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: an AppCompat dialog whose show, cancel and dismiss events go to
 * listeners that receive the dialog itself. Dialogs are usually made through a {@link Builder}.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Each list is iterated as a copy when its event fires, so a listener may add or remove
     * listeners, itself included, while being called.
     */
    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnCancelListener> cancelListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The framework keeps one listener of each kind; the dialog takes those slots itself, so
        // calling setOnShowListener, setOnCancelListener or setOnDismissListener on it later would
        // cut off the lists above.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    /** The activity the dialog was created from, or null. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; e.g. a ContextThemeWrapper
        // around an activity yields that activity after one step.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever; a null base ends the
            // loop and returns null.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** The view set as the dialog's content, or null before it has one. */
    public View getContentView() {
        View content = findViewById(Window.ID_ANDROID_CONTENT);
        // When the content frame has a child, that child is returned; when it has none, the frame
        // itself is returned, and null only when no such view is found.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    public void setWidth(int width) {
        WindowManager.LayoutParams params = getWindowParams();
        // Without a window nothing changes; otherwise the edited attributes take effect only once
        // passed back through setAttributes.
        if (params == null) return;
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setHeight(int height) {
        WindowManager.LayoutParams params = getWindowParams();
        if (params == null) return;
        params.height = height;
        getWindow().setAttributes(params);
    }

    public void setGravity(int gravity) {
        // This and the window setters after it do nothing when the dialog has no window.
        if (getWindow() != null) getWindow().setGravity(gravity);
    }

    public void setWindowAnimations(@StyleRes int id) {
        if (getWindow() != null) getWindow().setWindowAnimations(id);
    }

    public void setBackgroundDimEnabled(boolean enabled) {
        if (getWindow() == null) return;
        if (enabled) {
            // Only the dim flag is switched; the dim amount stays whatever setBackgroundDimAmount
            // or the builder set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setBackgroundDimAmount(float amount) {
        if (getWindow() != null) getWindow().setDimAmount(amount);
    }

    private WindowManager.LayoutParams getWindowParams() {
        Window window = getWindow();
        return window == null ? null : window.getAttributes();
    }

    public void addOnShowListener(OnShowListener listener) {
        if (listener != null) showListeners.add(listener);
    }

    public void addOnCancelListener(OnCancelListener listener) {
        if (listener != null) cancelListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) dismissListeners.add(listener);
    }

    public void removeOnShowListener(OnShowListener listener) {
        showListeners.remove(listener);
    }

    public void removeOnCancelListener(OnCancelListener listener) {
        cancelListeners.remove(listener);
    }

    public void removeOnDismissListener(OnDismissListener listener) {
        dismissListeners.remove(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            // Each listener gets this typed dialog rather than the DialogInterface argument.
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(cancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public boolean post(Runnable runnable) {
        // A new main-looper Handler per call, so the runnable runs on the main thread whatever
        // thread calls this; the result is Handler.post's, false when the looper is quitting.
        return new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    /** A click on a view of the dialog, with the dialog it belongs to. */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * Builds a {@link BaseDialog}: content view, window size, gravity and animation, cancel
     * rules, listeners and view helpers. Subclasses set their layout in their constructor and
     * may override {@link #onClick(View)} for the ids given to {@link #setOnClickListener(int...)}.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        /** The animation chosen from the gravity unless one is set. */
        public static final int ANIM_DEFAULT = -1;
        /** No window animation. */
        public static final int ANIM_EMPTY = 0;

        private final Context context;
        /**
         * Null until create; isCreated tests it, and most setters branch on it.
         */
        private BaseDialog dialog;
        private View contentView;

        private int themeId = R.style.BaseDialogTheme;
        /**
         * ANIM_DEFAULT is replaced in create by the platform's Animation_Dialog style.
         */
        private int animStyle = ANIM_DEFAULT;
        /**
         * NO_GRAVITY means unset: setContentView may fill it from the layout, and create falls
         * back to CENTER.
         */
        private int gravity = Gravity.NO_GRAVITY;
        /**
         * Window size; setContentView copies the layout's size here only while both are still
         * WRAP_CONTENT.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Window x and y offsets, read only in create, so setting them after creation has no
         * effect on the window.
         */
        private int xOffset;
        private int yOffset;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private float backgroundDimAmount = 0.5f;

        /**
         * Listeners added before create, copied onto the dialog there; later additions go straight
         * to the dialog.
         */
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnCancelListener> cancelListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();
        private OnKeyListener keyListener;
        /**
         * Click listeners by view id added before create; one per id, a later one replacing the
         * earlier.
         */
        private final SparseArray<OnClickListener<? extends View>> clickArray = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setThemeStyle(@StyleRes int id) {
            // The theme is passed to the dialog's constructor, so it cannot change once the dialog
            // exists.
            if (isCreated()) throw new IllegalStateException("are you ok?");
            themeId = id;
            return (B) this;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflates into a spare FrameLayout without attaching, so the root gets
            // FrameLayout.LayoutParams, whose size and layout_gravity the next method reads.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            if (view == null) throw new IllegalArgumentException("are you ok?");
            contentView = view;
            // After creation only the dialog's content is swapped; the new layout's size and
            // gravity are not read.
            if (isCreated()) {
                dialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Example: a root with layout_width match_parent and layout_height wrap_content,
            // before any setWidth or setHeight call, makes the window MATCH_PARENT by
            // WRAP_CONTENT; a size set earlier wins over the layout.
            if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setWidth(params.width);
                setHeight(params.height);
            }
            // Example: a root with layout_gravity bottom sets BOTTOM; a root with no
            // layout_gravity, or params of another kind, gets CENTER. A gravity set before this
            // call is kept.
            if (gravity == Gravity.NO_GRAVITY) {
                if (params instanceof FrameLayout.LayoutParams) {
                    int layoutGravity = ((FrameLayout.LayoutParams) params).gravity;
                    if (layoutGravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) setGravity(layoutGravity);
                }
                if (gravity == Gravity.NO_GRAVITY) setGravity(Gravity.CENTER);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            if (isCreated()) dialog.setGravity(gravity);
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            if (isCreated()) {
                dialog.setWidth(width);
                return (B) this;
            }
            // Before creation the size is also written into the content view's layout params, when
            // it has some.
            ViewGroup.LayoutParams params = contentView != null ? contentView.getLayoutParams() : null;
            if (params != null) {
                params.width = width;
                contentView.setLayoutParams(params);
            }
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            if (isCreated()) {
                dialog.setHeight(height);
                return (B) this;
            }
            ViewGroup.LayoutParams params = contentView != null ? contentView.getLayoutParams() : null;
            if (params != null) {
                params.height = height;
                contentView.setLayoutParams(params);
            }
            return (B) this;
        }

        public B setXOffset(int offset) {
            xOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            yOffset = offset;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (isCreated()) dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            // Touch-outside cancel is applied only while cancelable, as in create; the value is
            // still stored for create either way.
            if (isCreated() && cancelable) dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            if (isCreated()) dialog.setWindowAnimations(id);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            if (isCreated()) dialog.setBackgroundDimEnabled(enabled);
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            backgroundDimAmount = dimAmount;
            if (isCreated()) dialog.setBackgroundDimAmount(dimAmount);
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            // After creation a null listener is dropped by the dialog; before it, by the check
            // here.
            if (isCreated()) {
                dialog.addOnShowListener(listener);
            } else if (listener != null) {
                showListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            if (isCreated()) {
                dialog.addOnCancelListener(listener);
            } else if (listener != null) {
                cancelListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (isCreated()) {
                dialog.addOnDismissListener(listener);
            } else if (listener != null) {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener listener) {
            keyListener = listener;
            // Adapts the framework key listener: the key code is dropped, the listener gets this
            // builder's dialog and the event, and its return value says whether the key was
            // consumed.
            if (isCreated()) dialog.setOnKeyListener(listener == null ? null : (d, keyCode, event) -> listener.onKey(dialog, event));
            return (B) this;
        }

        public B setText(@IdRes int viewId, @StringRes int stringId) {
            return setText(viewId, getString(stringId));
        }

        /**
         * These view helpers need the content view, since findViewById throws
         * IllegalStateException without one; a missing id gives a NullPointerException and a view
         * of another class a ClassCastException.
         */
        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B setTextColor(@IdRes int id, @ColorInt int color) {
            ((TextView) findViewById(id)).setTextColor(color);
            return (B) this;
        }

        public B setHint(@IdRes int viewId, @StringRes int stringId) {
            return setHint(viewId, getString(stringId));
        }

        public B setHint(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setHint(text);
            return (B) this;
        }

        public B setVisibility(@IdRes int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return (B) this;
        }

        public B setBackground(@IdRes int viewId, @DrawableRes int drawableId) {
            return setBackground(viewId, ContextCompat.getDrawable(context, drawableId));
        }

        public B setBackground(@IdRes int id, Drawable drawable) {
            findViewById(id).setBackground(drawable);
            return (B) this;
        }

        public B setImageDrawable(@IdRes int viewId, @DrawableRes int drawableId) {
            return setImageDrawable(viewId, ContextCompat.getDrawable(context, drawableId));
        }

        public B setImageDrawable(@IdRes int id, Drawable drawable) {
            ((ImageView) findViewById(id)).setImageDrawable(drawable);
            return (B) this;
        }

        /** Calls the listener, with the dialog, when the view with this id is clicked. */
        public B setOnClickListener(@IdRes int id, @NonNull OnClickListener<? extends View> listener) {
            // After creation the view is looked up in the dialog and wired at once; before it, the
            // listener waits in clickArray until create wires it.
            if (isCreated()) {
                View view = dialog.findViewById(id);
                if (view != null) view.setOnClickListener(new ViewClickWrapper(dialog, listener));
            } else {
                clickArray.put(id, listener);
            }
            return (B) this;
        }

        /** Sends clicks on the views with these ids to {@link #onClick(View)}. */
        public void setOnClickListener(@IdRes int... ids) {
            // The views get the builder itself, so clicks land in onClick(View); unlike the
            // id-and-listener form, views are looked up in the content view at once, before or
            // after create, and missing ids are skipped.
            setOnClickListener(this, ids);
        }

        public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) view.setOnClickListener(listener);
            }
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // subclasses handle the clicks of the views they registered
        }

        /** Makes the dialog (once); {@link #show()} calls it when needed. */
        public BaseDialog create() {
            if (contentView == null) throw new IllegalArgumentException("are you ok?");
            // Each call builds a new dialog, dismissing a showing earlier one first; show calls
            // this only when no dialog exists yet.
            if (isShowing()) dismiss();
            // Defaults are resolved here and written back to the fields, so later reads see CENTER
            // and the platform dialog animation.
            if (gravity == Gravity.NO_GRAVITY) gravity = Gravity.CENTER;
            if (animStyle == ANIM_DEFAULT) {
                animStyle = android.R.style.Animation_Dialog;
            }

            dialog = createDialog(context, themeId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // Touch-outside cancel only matters for a cancelable dialog, so it is set only then.
            if (cancelable) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            for (OnShowListener l : showListeners) dialog.addOnShowListener(l);
            for (OnCancelListener l : cancelListeners) dialog.addOnCancelListener(l);
            for (OnDismissListener l : dismissListeners) dialog.addOnDismissListener(l);
            if (keyListener != null) {
                // Copied into a local so the lambda keeps the listener set before create, while
                // still passing this builder's current dialog.
                OnKeyListener l = keyListener;
                dialog.setOnKeyListener((d, keyCode, event) -> l.onKey(dialog, event));
            }

            Window window = dialog.getWindow();
            if (window != null) {
                // Every window attribute goes into one params object applied by the single
                // setAttributes call below; the dim amount is set only when dimming is on.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                params.x = xOffset;
                params.y = yOffset;
                params.windowAnimations = animStyle;
                if (backgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setDimAmount(backgroundDimAmount);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(params);
            }

            for (int i = 0; i < clickArray.size(); i++) {
                // Views are looked up in the content view, now the dialog's content, and each gets
                // a wrapper carrying the new dialog.
                View view = contentView.findViewById(clickArray.keyAt(i));
                if (view != null) view.setOnClickListener(new ViewClickWrapper(dialog, clickArray.valueAt(i)));
            }

            // Only dialogs built from an activity context hide the keyboard on dismiss, using the
            // content view's window token.
            if (getActivity() != null) {
                dialog.addOnDismissListener(d -> hideKeyboard(contentView));
            }
            // The hook runs last, once content, listeners, window settings and clicks are in
            // place.
            onCreate(dialog);
            return dialog;
        }

        /** Makes the dialog object; subclasses may return their own kind of {@link BaseDialog}. */
        protected BaseDialog createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog(context, themeId);
        }

        /** Called once the dialog is made. */
        protected void onCreate(BaseDialog dialog) {
        }

        /** Shows the dialog, making it first if needed; nothing happens over a closing activity. */
        public BaseDialog show() {
            Activity activity = getActivity();
            // Over a finishing or destroyed activity nothing is shown and the current dialog, null
            // if never created, is returned.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return dialog;
            }
            // Creates on the first call only; later calls reuse the dialog and do nothing while it
            // is showing.
            if (!isCreated()) create();
            if (!isShowing()) dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog == null) return;
            dialog.dismiss();
        }

        public boolean isCreated() {
            return dialog != null;
        }

        public boolean isShowing() {
            return isCreated() && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            // Unwraps the builder's context, not the dialog's; show uses it to refuse closing
            // activities and create to decide on hiding the keyboard.
            return findActivity(context);
        }

        public View getContentView() {
            return contentView;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        @ColorInt
        public int getColor(int id) {
            return ContextCompat.getColor(context, id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (contentView == null) throw new IllegalStateException("are you ok?");
            return contentView.findViewById(id);
        }

        public void post(Runnable runnable) {
            // While showing, runs through the dialog's main-thread handler; otherwise waits for
            // the next show.
            if (isShowing()) {
                dialog.post(runnable);
            } else {
                // A one-shot show listener: it removes itself from the builder's list, so a later
                // create does not copy it again, and from the dialog's, which the dialog iterates
                // as a copy, then posts the runnable.
                addOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog d) {
                        showListeners.remove(this);
                        d.removeOnShowListener(this);
                        d.post(runnable);
                    }
                });
            }
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            if (isShowing()) {
                dialog.postDelayed(runnable, delayMillis);
            } else {
                // Same one-shot pattern as post, keeping the delay, which counts from the show
                // rather than from this call.
                addOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog d) {
                        showListeners.remove(this);
                        d.removeOnShowListener(this);
                        d.postDelayed(runnable, delayMillis);
                    }
                });
            }
        }

        public void showKeyboard(View view) {
            InputMethodManager manager = getSystemService(InputMethodManager.class);
            if (manager != null && view != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }

        public void hideKeyboard(View view) {
            InputMethodManager manager = getSystemService(InputMethodManager.class);
            // Uses the view's window token, so the view must be attached to the window whose
            // keyboard is to be hidden.
            if (manager != null && view != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adapts a dialog click listener to View.OnClickListener, pairing it with the dialog it was
     * wired for.
     */
    private static final class ViewClickWrapper implements View.OnClickListener {

        private final BaseDialog dialog;
        private final OnClickListener<? extends View> listener;

        ViewClickWrapper(BaseDialog dialog, OnClickListener<? extends View> listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        /**
         * The listener's view type is not checked here: a listener typed for a class other than
         * the clicked view's fails with ClassCastException when called.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View view) {
            ((OnClickListener<View>) listener).onClick(dialog, view);
        }
    }
}
