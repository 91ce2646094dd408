/*
 * Supplies MessageOverlayBrick.Factory for dependency injection, building a new one on each get()
 * around the CoroutineScopeFactory from its single provider.
 */
package com.yandex.messaging.internal.view.timeline.overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.CoroutineScopeFactory;

public final class TimelineBinderFactory implements Factory<MessageOverlayBrick.Factory> {
    private final Provider<CoroutineScopeFactory> contextProvider;

    private TimelineBinderFactory(Provider<CoroutineScopeFactory> provider) {
        this.contextProvider = provider;
    }

    public static TimelineBinderFactory create(Provider<CoroutineScopeFactory> provider) {
        return new TimelineBinderFactory(provider);
    }

    public static MessageOverlayBrick.Factory createBinder(CoroutineScopeFactory coroutineScopeFactory) {
        return new MessageOverlayBrick.Factory(coroutineScopeFactory);
    }

    @Override
    public MessageOverlayBrick.Factory get() {
        // The scope factory provider is asked again on every call. Whether it returns the same
        // instance depends on how that provider is bound.
        return createBinder(this.contextProvider.get());
    }
}
