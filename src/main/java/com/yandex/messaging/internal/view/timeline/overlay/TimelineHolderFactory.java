package com.yandex.messaging.internal.view.timeline.overlay;

import unnamed.AuthToken;
import unnamed.InstanceProvider;
import unnamed.ThreadConfig;

/**
 * Assembles TimelineMessageDecorations.Factory from six providers. Every get() asks each provider
 * again and keeps nothing, so instances are shared only if a provider itself hands back the same
 * object.
 */
public final class TimelineHolderFactory implements AuthToken<TimelineMessageDecorations.Factory> {
    private final InstanceProvider<ThreadConfig> configProvider;
    private final InstanceProvider<MessageOverlayBrick.Factory> binderProvider;
    private final InstanceProvider<TimelineOverlayState> messageProvider;
    private final InstanceProvider<MessagesViewUpdater> overlayProvider;
    private final InstanceProvider<ThreadCounterHelper.Factory> threadCounterProvider;
    private final InstanceProvider<StarDecorationsHelper.Factory> starHelperProvider;

    /**
     * The constructor, create and createOverlayHolder all take the same parameter order. All six
     * types differ, so a swapped argument fails to compile instead of wiring the wrong dependency.
     */
    private TimelineHolderFactory(InstanceProvider<MessagesViewUpdater> overlayProvider,
                                  InstanceProvider<TimelineOverlayState> messageProvider,
                                  InstanceProvider<StarDecorationsHelper.Factory> starHelperProvider,
                                  InstanceProvider<MessageOverlayBrick.Factory> binderProvider,
                                  InstanceProvider<ThreadCounterHelper.Factory> threadCounterProvider,
                                  InstanceProvider<ThreadConfig> configProvider) {
        this.overlayProvider = overlayProvider;
        this.messageProvider = messageProvider;
        this.starHelperProvider = starHelperProvider;
        this.binderProvider = binderProvider;
        this.threadCounterProvider = threadCounterProvider;
        this.configProvider = configProvider;
    }

    public static TimelineHolderFactory create(InstanceProvider<MessagesViewUpdater> overlayProvider,
                                               InstanceProvider<TimelineOverlayState> messageProvider,
                                               InstanceProvider<StarDecorationsHelper.Factory> starHelperProvider,
                                               InstanceProvider<MessageOverlayBrick.Factory> binderProvider,
                                               InstanceProvider<ThreadCounterHelper.Factory> threadCounterProvider,
                                               InstanceProvider<ThreadConfig> configProvider) {
        return new TimelineHolderFactory(overlayProvider, messageProvider, starHelperProvider, binderProvider, threadCounterProvider, configProvider);
    }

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
        // Each provider is called once, in the order createOverlayHolder takes them. If one
        // throws, later providers are not asked and no factory is made.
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
