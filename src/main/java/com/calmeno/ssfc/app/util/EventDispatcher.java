package com.calmeno.ssfc.app.util;

import org.greenrobot.eventbus.EventBus;

/** Posts an event to the app's subscribers (over EventBus). */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
