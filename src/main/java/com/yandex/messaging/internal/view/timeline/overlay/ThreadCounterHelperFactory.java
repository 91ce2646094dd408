/*
 * Builds ThreadCounterHelper.Factory instances for dependency injection from three providers: chat
 * info, personal mentions and a coroutine scope factory. Every provider is called on each get(),
 * and a new helper factory is returned each time, so nothing is cached here.
 */
package com.yandex.messaging.internal.view.timeline.overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.domain.personal.mentions.GetPersonalMentionsUseCase;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import unnamed.CoroutineScopeFactory;

public final class ThreadCounterHelperFactory implements Factory<ThreadCounterHelper.Factory> {
    /**
     * Holds the CoroutineScopeFactory provider; its value is passed last to the helper factory.
     */
    private final Provider<CoroutineScopeFactory> contextProvider;
    private final Provider<GetChatInfoUseCase> chatInfoUseCaseProvider;
    private final Provider<GetPersonalMentionsUseCase> personalMentionsUseCaseProvider;

    /**
     * Arguments arrive as chat info, mentions, scope, which is also the order
     * createThreadCounterHelper expects, unlike the field declaration order.
     */
    private ThreadCounterHelperFactory(Provider<GetChatInfoUseCase> chatInfoUseCaseProvider, Provider<GetPersonalMentionsUseCase> personalMentionsUseCaseProvider, Provider<CoroutineScopeFactory> contextProvider) {
        this.chatInfoUseCaseProvider = chatInfoUseCaseProvider;
        this.personalMentionsUseCaseProvider = personalMentionsUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    public static ThreadCounterHelperFactory create(Provider<GetChatInfoUseCase> chatInfoUseCaseProvider, Provider<GetPersonalMentionsUseCase> personalMentionsUseCaseProvider, Provider<CoroutineScopeFactory> contextProvider) {
        return new ThreadCounterHelperFactory(chatInfoUseCaseProvider, personalMentionsUseCaseProvider, contextProvider);
    }

    public static ThreadCounterHelper.Factory createThreadCounterHelper(GetChatInfoUseCase chatInfoUseCase, GetPersonalMentionsUseCase personalMentionsUseCase, CoroutineScopeFactory context) {
        return new ThreadCounterHelper.Factory(chatInfoUseCase, personalMentionsUseCase, context);
    }

    @Override
    public ThreadCounterHelper.Factory get() {
        // Java evaluates these arguments left to right, so the providers are called in the order
        // chat info, mentions, scope.
        return createThreadCounterHelper(this.chatInfoUseCaseProvider.get(), this.personalMentionsUseCaseProvider.get(), this.contextProvider.get());
    }
}
