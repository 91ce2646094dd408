/*
 * Assembles a ChatInfoFragmentBrick from five injected collaborators: the UI, presenter, view
 * controller, router and navigator. get() resolves every provider in that order and passes the
 * results to the static provideBrick, which constructs a new brick. Nothing is cached, so each
 * get() yields a distinct brick.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.ui.chatinfo.ChatInfoFragmentBrick;
import com.yandex.messaging.ui.chatinfo.ChatInfoFragmentUi;
import com.yandex.messaging.ui.chatinfo.ChatInfoViewController;

public final class ChatInfoBrickFactory implements Factory<ChatInfoFragmentBrick> {
    private final Provider<ChatInfoFragmentUi> uiProvider;

    private final Provider<ChatInfoPresenter> presenterProvider;

    private final Provider<ChatInfoViewController> controllerProvider;

    private final Provider<ChatInfoRouter> routerProvider;

    private final Provider<MessengerNavigator> navigatorProvider;

    /**
     * Each provider is stored as given, with no null check; a null provider fails only when get()
     * dereferences it.
     */
    private ChatInfoBrickFactory(Provider<ChatInfoFragmentUi> provider, Provider<ChatInfoPresenter> provider2, Provider<ChatInfoViewController> provider3, Provider<ChatInfoRouter> provider4, Provider<MessengerNavigator> provider5) {
        this.uiProvider = provider;
        this.presenterProvider = provider2;
        this.controllerProvider = provider3;
        this.routerProvider = provider4;
        this.navigatorProvider = provider5;
    }

    public static ChatInfoBrickFactory create(Provider<ChatInfoFragmentUi> provider, Provider<ChatInfoPresenter> provider2, Provider<ChatInfoViewController> provider3, Provider<ChatInfoRouter> provider4, Provider<MessengerNavigator> provider5) {
        return new ChatInfoBrickFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static so a brick can be built from instances that are already resolved, without providers;
     * the argument order follows the brick's constructor.
     */
    public static ChatInfoFragmentBrick provideBrick(ChatInfoFragmentUi chatInfoFragmentUi, ChatInfoPresenter chatInfoPresenter, ChatInfoViewController chatInfoViewController, ChatInfoRouter chatInfoRouter, MessengerNavigator messengerNavigator) {
        return new ChatInfoFragmentBrick(chatInfoFragmentUi, chatInfoPresenter, chatInfoViewController, chatInfoRouter, messengerNavigator);
    }

    @Override
    public ChatInfoFragmentBrick get() {
        // All five providers are resolved eagerly here, so every dependency exists before the
        // brick is constructed.
        return provideBrick(this.uiProvider.get(), this.presenterProvider.get(), this.controllerProvider.get(), this.routerProvider.get(), this.navigatorProvider.get());
    }
}
