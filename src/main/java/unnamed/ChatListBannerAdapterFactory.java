/*
 * Dagger factory that assembles a ChatListBannerAdapter from eleven injected dependencies. create
 * stores one Provider per dependency, and no dependency is resolved at that point. Each get()
 * pulls one instance from every Provider in constructor order and hands them to the static
 * provideAdapter, which calls the ChatListBannerAdapter constructor. Because provideAdapter takes
 * plain instances, code that already holds the dependencies can build an adapter without going
 * through a Provider. The only state is the eleven final Provider fields, which are written once
 * and then only read.
 */
package unnamed;

import android.app.Activity;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.data.CurrentFolderStorage;
import com.yandex.messaging.ui.chatlist.banner.ChatListBannerAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The constructor is private, so create is the only way to get a factory. The factory keeps no
 * adapter of its own; it holds only the Providers it was given.
 */
public final class ChatListBannerAdapterFactory implements Factory<ChatListBannerAdapter> {
    /**
     * The fields are assigned once in the constructor and read only in get(). Their order matches
     * the parameters of create, of provideAdapter and of the ChatListBannerAdapter constructor.
     * Adding or removing a dependency therefore means editing the fields, the constructor, create,
     * provideAdapter and get() together.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<ChatActions> chatActionsProvider;
    private final Provider<MessengerNavigator> navigatorProvider;
    private final Provider<DisplayUserObservable> displayUserObservableProvider;
    private final Provider<ProfileBannerController> profileBannerControllerProvider;
    private final Provider<InviteBannerPreferences> inviteBannerPreferencesProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<CallsAvailabilityController> callsAvailabilityControllerProvider;
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<FoldersFeature> foldersFeatureProvider;
    private final Provider<CurrentFolderStorage> folderStorageProvider;

    private ChatListBannerAdapterFactory(
            Provider<Activity> activityProvider,
            Provider<ChatActions> chatActionsProvider,
            Provider<MessengerNavigator> navigatorProvider,
            Provider<DisplayUserObservable> displayUserObservableProvider,
            Provider<ProfileBannerController> profileBannerControllerProvider,
            Provider<InviteBannerPreferences> inviteBannerPreferencesProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<CallsAvailabilityController> callsAvailabilityControllerProvider,
            Provider<MessengerEnvironment> environmentProvider,
            Provider<FoldersFeature> foldersFeatureProvider,
            Provider<CurrentFolderStorage> folderStorageProvider
    ) {
        this.activityProvider = activityProvider;
        this.chatActionsProvider = chatActionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.displayUserObservableProvider = displayUserObservableProvider;
        this.profileBannerControllerProvider = profileBannerControllerProvider;
        this.inviteBannerPreferencesProvider = inviteBannerPreferencesProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.callsAvailabilityControllerProvider = callsAvailabilityControllerProvider;
        this.environmentProvider = environmentProvider;
        this.foldersFeatureProvider = foldersFeatureProvider;
        this.folderStorageProvider = folderStorageProvider;
    }

    /**
     * Takes Providers rather than instances, so building the factory resolves nothing. Every
     * dependency is obtained later, once per get() call.
     */
    public static ChatListBannerAdapterFactory create(
            Provider<Activity> activityProvider,
            Provider<ChatActions> chatActionsProvider,
            Provider<MessengerNavigator> navigatorProvider,
            Provider<DisplayUserObservable> displayUserObservableProvider,
            Provider<ProfileBannerController> profileBannerControllerProvider,
            Provider<InviteBannerPreferences> inviteBannerPreferencesProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<CallsAvailabilityController> callsAvailabilityControllerProvider,
            Provider<MessengerEnvironment> environmentProvider,
            Provider<FoldersFeature> foldersFeatureProvider,
            Provider<CurrentFolderStorage> folderStorageProvider
    ) {
        return new ChatListBannerAdapterFactory(activityProvider, chatActionsProvider, navigatorProvider, displayUserObservableProvider, profileBannerControllerProvider, inviteBannerPreferencesProvider, experimentConfigProvider, callsAvailabilityControllerProvider, environmentProvider, foldersFeatureProvider, folderStorageProvider);
    }

    /**
     * Builds a new adapter on every call; nothing is cached, so two calls with equal arguments
     * give two distinct adapters. Every parameter has a different type, so passing arguments in
     * the wrong order fails to compile instead of silently wiring the wrong dependency.
     */
    public static ChatListBannerAdapter provideAdapter(
            Activity activity,
            ChatActions chatActions,
            MessengerNavigator navigator,
            DisplayUserObservable displayUserObservable,
            ProfileBannerController profileBannerController,
            InviteBannerPreferences inviteBannerPreferences,
            ExperimentConfig experimentConfig,
            CallsAvailabilityController callsAvailabilityController,
            MessengerEnvironment environment,
            FoldersFeature foldersFeature,
            CurrentFolderStorage folderStorage
    ) {
        return new ChatListBannerAdapter(activity, chatActions, navigator, displayUserObservable, profileBannerController, inviteBannerPreferences, experimentConfig, callsAvailabilityController, environment, foldersFeature, folderStorage);
    }

    /**
     * Calls get() on all eleven Providers, left to right in Java argument order, so an unscoped
     * Provider supplies a fresh dependency for each adapter. If one Provider throws, the Providers
     * after it are never called and no adapter is built.
     */
    @Override
    public ChatListBannerAdapter get() {
        return provideAdapter(activityProvider.get(), chatActionsProvider.get(), navigatorProvider.get(), displayUserObservableProvider.get(), profileBannerControllerProvider.get(), inviteBannerPreferencesProvider.get(), experimentConfigProvider.get(), callsAvailabilityControllerProvider.get(), environmentProvider.get(), foldersFeatureProvider.get(), folderStorageProvider.get());
    }
}
