/*
 * Assembles TimelineMessageDecorations.Factory for dependency injection from six providers: the
 * view updater, overlay state, star helper factory, overlay brick factory, thread counter helper
 * factory and thread config. Each get() calls all six providers and passes the results
 * positionally to createOverlayHolder, which can also be called directly with ready-made objects.
 */
package com.yandex.messaging.internal.view.timeline.overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.ThreadConfig;

public final class TimelineHolderFactory implements Factory<TimelineMessageDecorations.Factory> {
    private final Provider<ThreadConfig> configProvider;
    /**
     * Supplies the MessageOverlayBrick.Factory that createOverlayHolder receives as
     * viewHolderFactory.
     */
    private final Provider<MessageOverlayBrick.Factory> binderProvider;
    /**
     * Supplies TimelineOverlayState; createOverlayHolder receives it as messageState.
     */
    private final Provider<TimelineOverlayState> messageProvider;
    /**
     * Supplies the MessagesViewUpdater passed first to the decorations factory.
     */
    private final Provider<MessagesViewUpdater> overlayProvider;
    private final Provider<ThreadCounterHelper.Factory> threadCounterProvider;
    private final Provider<StarDecorationsHelper.Factory> starHelperProvider;

    /**
     * The constructor takes updater, state, star, brick, counter, config, the same order as
     * createOverlayHolder. Keep both in step if a dependency is added.
     */
    private TimelineHolderFactory(Provider<MessagesViewUpdater> overlayProvider,
                                  Provider<TimelineOverlayState> messageProvider,
                                  Provider<StarDecorationsHelper.Factory> starHelperProvider,
                                  Provider<MessageOverlayBrick.Factory> binderProvider,
                                  Provider<ThreadCounterHelper.Factory> threadCounterProvider,
                                  Provider<ThreadConfig> configProvider) {
        this.overlayProvider = overlayProvider;
        this.messageProvider = messageProvider;
        this.starHelperProvider = starHelperProvider;
        this.binderProvider = binderProvider;
        this.threadCounterProvider = threadCounterProvider;
        this.configProvider = configProvider;
    }

    public static TimelineHolderFactory create(Provider<MessagesViewUpdater> overlayProvider,
                                               Provider<TimelineOverlayState> messageProvider,
                                               Provider<StarDecorationsHelper.Factory> starHelperProvider,
                                               Provider<MessageOverlayBrick.Factory> binderProvider,
                                               Provider<ThreadCounterHelper.Factory> threadCounterProvider,
                                               Provider<ThreadConfig> configProvider) {
        return new TimelineHolderFactory(overlayProvider, messageProvider, starHelperProvider, binderProvider, threadCounterProvider, configProvider);
    }

    /**
     * Passes its arguments straight through in the same order to the
     * TimelineMessageDecorations.Factory constructor, with no null checks of its own.
     */
    public static TimelineMessageDecorations.Factory createOverlayHolder(MessagesViewUpdater overlayViewUpdater,
                                                                          TimelineOverlayState messageState,
                                                                          StarDecorationsHelper.Factory starHelperFactory,
                                                                          MessageOverlayBrick.Factory viewHolderFactory,
                                                                          ThreadCounterHelper.Factory threadCounterHelperFactory,
                                                                          ThreadConfig config) {
        return new TimelineMessageDecorations.Factory(overlayViewUpdater, messageState, starHelperFactory, viewHolderFactory, threadCounterHelperFactory, config);
    }

    @Override
    public TimelineMessageDecorations.Factory get() {
        // Arguments are evaluated left to right, so providers are called from overlay to config. A
        // provider that throws stops construction before the later providers are asked.
        return createOverlayHolder(
                this.overlayProvider.get(),
                this.messageProvider.get(),
                this.starHelperProvider.get(),
                this.binderProvider.get(),
                this.threadCounterProvider.get(),
                this.configProvider.get()
        );
    }
}
