/*
 * Builds a TextSuggestViewController for dependency injection from nine providers. get() resolves
 * six of them at once: the chat request, the send and config use cases, the lifecycle, the chat
 * state holder and the timeline params. The text suggest brick, suggest input and mention suggest
 * brick are instead wrapped with DoubleCheck.lazy, so the controller receives Lazy handles for
 * them. The static newInstance takes the resolved values in constructor order and creates a new
 * controller on each call.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.Lazy;

import androidx.lifecycle.Lifecycle;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.textsuggest.GetTextSuggestConfigUseCase;
import com.yandex.messaging.internal.textsuggest.SendTextSuggestUseCase;
import com.yandex.messaging.internal.view.chat.input.MentionSuggestBrick;
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestBrick;
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestInput;
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestViewController;
import com.yandex.messaging.ui.timeline.ChatTimelineParams;

public final class TextSuggestViewControllerFactory implements Factory<TextSuggestViewController> {
    private final Provider<ChatRequest> chatRequestProvider;

    private final Provider<TextSuggestBrick> suggestBrickProvider;

    private final Provider<SendTextSuggestUseCase> sendSuggestUseCaseProvider;

    private final Provider<TextSuggestInput> suggestInputProvider;

    private final Provider<GetTextSuggestConfigUseCase> suggestConfigUseCaseProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<MentionSuggestBrick> mentionBrickProvider;

    /**
     * Holds the ChatStateHolder provider, the eighth argument in constructor order.
     */
    private final Provider<ChatStateHolder> chatProviderHolder;

    private final Provider<ChatTimelineParams> timelineProvider;

    private TextSuggestViewControllerFactory(Provider<ChatRequest> provider, Provider<TextSuggestBrick> provider2, Provider<SendTextSuggestUseCase> provider3, Provider<TextSuggestInput> provider4, Provider<GetTextSuggestConfigUseCase> provider5, Provider<Lifecycle> provider6, Provider<MentionSuggestBrick> provider7, Provider<ChatStateHolder> provider8, Provider<ChatTimelineParams> provider9) {
        this.chatRequestProvider = provider;
        this.suggestBrickProvider = provider2;
        this.sendSuggestUseCaseProvider = provider3;
        this.suggestInputProvider = provider4;
        this.suggestConfigUseCaseProvider = provider5;
        this.lifecycleProvider = provider6;
        this.mentionBrickProvider = provider7;
        this.chatProviderHolder = provider8;
        this.timelineProvider = provider9;
    }

    public static TextSuggestViewControllerFactory create(Provider<ChatRequest> provider, Provider<TextSuggestBrick> provider2, Provider<SendTextSuggestUseCase> provider3, Provider<TextSuggestInput> provider4, Provider<GetTextSuggestConfigUseCase> provider5, Provider<Lifecycle> provider6, Provider<MentionSuggestBrick> provider7, Provider<ChatStateHolder> provider8, Provider<ChatTimelineParams> provider9) {
        return new TextSuggestViewControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Three parameters are Lazy, which lets the controller defer building the suggest brick, the
     * suggest input and the mention brick until it first calls get() on them.
     */
    public static TextSuggestViewController newInstance(ChatRequest chatRequest, Lazy<TextSuggestBrick> lazyProvider, SendTextSuggestUseCase sendTextSuggestUseCase, Lazy<TextSuggestInput> lazyProvider2, GetTextSuggestConfigUseCase getTextSuggestConfigUseCase, Lifecycle lifecycle, Lazy<MentionSuggestBrick> lazyProvider3, ChatStateHolder chatStateHolder, ChatTimelineParams chatTimelineParams) {
        return new TextSuggestViewController(chatRequest, lazyProvider, sendTextSuggestUseCase, lazyProvider2, getTextSuggestConfigUseCase, lifecycle, lazyProvider3, chatStateHolder, chatTimelineParams);
    }

    @Override
    public TextSuggestViewController get() {
        // DoubleCheck.lazy returns a Lazy that calls the wrapped provider on its first get() and
        // caches that value for later calls, with locking for concurrent first access. Each get()
        // here makes fresh Lazy wrappers, so each controller has its own wrappers and cache.
        // Whether the underlying objects are shared depends on the wrapped provider's scoping.
        return newInstance(this.chatRequestProvider.get(), DoubleCheck.lazy(this.suggestBrickProvider), this.sendSuggestUseCaseProvider.get(), DoubleCheck.lazy(this.suggestInputProvider), this.suggestConfigUseCaseProvider.get(), this.lifecycleProvider.get(), DoubleCheck.lazy(this.mentionBrickProvider), this.chatProviderHolder.get(), this.timelineProvider.get());
    }
}
