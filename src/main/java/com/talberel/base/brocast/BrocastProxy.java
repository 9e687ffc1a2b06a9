package com.talberel.base.brocast;

import org.greenrobot.eventbus.EventBus;

/**
 * Delivers {@link MessageEvent}s to the pages that use broadcasts (isUseBrocast), on the main
 * thread, through EventBus.
 */
public class BrocastProxy {
    private static final BrocastProxy INSTANCE = new BrocastProxy();

    public static BrocastProxy getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void sendBrocast(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
