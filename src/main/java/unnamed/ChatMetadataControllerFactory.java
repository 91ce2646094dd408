/*
 * Dagger factory that builds ChatMetadataController instances. Seven of its dependencies are
 * resolved to instances, and one is passed on still wrapped in its Provider. create captures the
 * eight Providers. Each get() resolves the first seven in argument order and forwards them,
 * together with the untouched NoBootstrapToggle Provider, to the static provideController, which
 * calls the controller constructor. Every get() produces a new controller.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.internal.authorized.UserDataLoader;
import com.yandex.messaging.internal.authorized.chat.ChatMetadataController;
import com.yandex.messaging.internal.storage.CacheStorage;
import com.yandex.messaging.internal.storage.ChatStorageNotifier;

public final class ChatMetadataControllerFactory implements Factory<ChatMetadataController> {
    private final Provider<ChatStorageNotifier> storageProvider;
    private final Provider<CacheStorage> repositoryProvider;
    private final Provider<TimelineContext> timelineContextProvider;
    private final Provider<PersistentChat> persistentChatProvider;
    private final Provider<ChatRefresher> chatRefresherProvider;
    private final Provider<UserDataLoader> authorizedProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    /**
     * Unlike the other seven fields, this factory never asks this Provider for a value. It is
     * forwarded as it is, so whether and when a NoBootstrapToggle is obtained is left to
     * ChatMetadataController.
     */
    private final Provider<NoBootstrapToggle> controllerProvider;

    private ChatMetadataControllerFactory(
            Provider<ChatStorageNotifier> storageProvider,
            Provider<CacheStorage> repositoryProvider,
            Provider<TimelineContext> timelineContextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<ChatRefresher> chatRefresherProvider,
            Provider<UserDataLoader> authorizedProvider,
            Provider<CoroutineDispatchers> dispatchersProvider,
            Provider<NoBootstrapToggle> controllerProvider
    ) {
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.timelineContextProvider = timelineContextProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.chatRefresherProvider = chatRefresherProvider;
        this.authorizedProvider = authorizedProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.controllerProvider = controllerProvider;
    }

    /**
     * This is the only public way to get a factory because the constructor is private. It only
     * stores the Providers and resolves none of them.
     */
    public static ChatMetadataControllerFactory create(
            Provider<ChatStorageNotifier> storageProvider,
            Provider<CacheStorage> repositoryProvider,
            Provider<TimelineContext> timelineContextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<ChatRefresher> chatRefresherProvider,
            Provider<UserDataLoader> authorizedProvider,
            Provider<CoroutineDispatchers> dispatchersProvider,
            Provider<NoBootstrapToggle> controllerProvider
    ) {
        return new ChatMetadataControllerFactory(storageProvider, repositoryProvider, timelineContextProvider, persistentChatProvider, chatRefresherProvider, authorizedProvider, dispatchersProvider, controllerProvider);
    }

    /**
     * The final parameter is a Provider, so code that builds a controller directly must also
     * supply a Provider for it. The other seven parameters are plain instances that the caller has
     * already resolved.
     */
    public static ChatMetadataController provideController(
            ChatStorageNotifier storage,
            CacheStorage repository,
            TimelineContext timelineContext,
            PersistentChat persistentChat,
            ChatRefresher chatRefresher,
            UserDataLoader authorized,
            CoroutineDispatchers dispatchers,
            Provider<NoBootstrapToggle> controller
    ) {
        return new ChatMetadataController(storage, repository, timelineContext, persistentChat, chatRefresher, authorized, dispatchers, controller);
    }

    /**
     * Resolves the seven Providers left to right. An exception from any of them stops before the
     * later Providers are touched, and no controller is built.
     */
    @Override
    public ChatMetadataController get() {
        // The last dependency is handed over as its provider, not as an instance.
        return provideController(storageProvider.get(), repositoryProvider.get(), timelineContextProvider.get(), persistentChatProvider.get(), chatRefresherProvider.get(), authorizedProvider.get(), dispatchersProvider.get(), controllerProvider);
    }
}
