package com.yandex.messaging.internal.view.timeline.overlay;

import unnamed.AuthToken;
import unnamed.CoroutineScopeFactory;
import unnamed.InstanceProvider;

/**
 * Supplies a new MessageOverlayBrick.Factory on every get(), built from whatever the coroutine
 * scope provider returns at that moment.
 */
public final class TimelineBinderFactory implements AuthToken<MessageOverlayBrick.Factory> {
    private final InstanceProvider<CoroutineScopeFactory> contextProvider;

    private TimelineBinderFactory(InstanceProvider<CoroutineScopeFactory> provider) {
        this.contextProvider = provider;
    }

    public static TimelineBinderFactory create(InstanceProvider<CoroutineScopeFactory> provider) {
        return new TimelineBinderFactory(provider);
    }

    public static MessageOverlayBrick.Factory createBinder(CoroutineScopeFactory coroutineScopeFactory) {
        return new MessageOverlayBrick.Factory(coroutineScopeFactory);
    }

    @Override
    public MessageOverlayBrick.Factory get() {
        return createBinder(this.contextProvider.get());
    }
}
