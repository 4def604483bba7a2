package com.calmeno.ssfc.app.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a screen's String event listener with EventBus while the screen lives (it is
 * unregistered when the screen is destroyed).
 */
public final class EventRegistry implements DefaultLifecycleObserver {

    /** Hears String events (a WeChat auth code) on the main thread. */
    public interface EventListener {

        void onMessageEvent(String event);
    }

    private final LifecycleOwner mOwner;
    private EventListener mListener;

    private EventRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    public static EventRegistry with(LifecycleOwner owner) {
        return new EventRegistry(owner);
    }

    public EventRegistry setListener(EventListener listener) {
        mListener = listener;
        if (!EventBus.getDefault().isRegistered(listener)) {
            EventBus.getDefault().register(listener);
        }
        mOwner.getLifecycle().addObserver(this);
        return this;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mListener != null && EventBus.getDefault().isRegistered(mListener)) {
            EventBus.getDefault().unregister(mListener);
        }
        owner.getLifecycle().removeObserver(this);
    }
}
