package unnamed;

import android.app.Activity;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.data.CurrentFolderStorage;
import com.yandex.messaging.ui.chatlist.banner.ChatListBannerAdapter;

/**
 * Builds a ChatListBannerAdapter from eleven providers. The fields hold providers, not instances,
 * so no dependency is resolved until get() is called.
 */
public final class ChatListBannerAdapterFactory implements Factory<ChatListBannerAdapter> {
    private final Provider2<Activity> activityProvider;
    private final Provider2<ChatActions2> chatActionsProvider;
    private final Provider2<MessengerNavigator> navigatorProvider;
    private final Provider2<DisplayUserObservable> displayUserObservableProvider;
    private final Provider2<ProfileBannerController> profileBannerControllerProvider;
    private final Provider2<InviteBannerPreferences> inviteBannerPreferencesProvider;
    private final Provider2<ExperimentConfig> experimentConfigProvider;
    private final Provider2<CallsAvailabilityController> callsAvailabilityControllerProvider;
    private final Provider2<MessengerEnvironment> environmentProvider;
    private final Provider2<FoldersFeature> foldersFeatureProvider;
    private final Provider2<CurrentFolderStorage> folderStorageProvider;

    /**
     * Private, so create() is the only way to obtain a factory. The providers are stored
     * unchanged, in the order the adapter constructor takes them.
     */
    private ChatListBannerAdapterFactory(
            Provider2<Activity> activityProvider,
            Provider2<ChatActions2> chatActionsProvider,
            Provider2<MessengerNavigator> navigatorProvider,
            Provider2<DisplayUserObservable> displayUserObservableProvider,
            Provider2<ProfileBannerController> profileBannerControllerProvider,
            Provider2<InviteBannerPreferences> inviteBannerPreferencesProvider,
            Provider2<ExperimentConfig> experimentConfigProvider,
            Provider2<CallsAvailabilityController> callsAvailabilityControllerProvider,
            Provider2<MessengerEnvironment> environmentProvider,
            Provider2<FoldersFeature> foldersFeatureProvider,
            Provider2<CurrentFolderStorage> folderStorageProvider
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
     * Only wraps the providers and queries none of them. A dependency that cannot be supplied
     * therefore fails at get(), not here.
     */
    public static ChatListBannerAdapterFactory create(
            Provider2<Activity> activityProvider,
            Provider2<ChatActions2> chatActionsProvider,
            Provider2<MessengerNavigator> navigatorProvider,
            Provider2<DisplayUserObservable> displayUserObservableProvider,
            Provider2<ProfileBannerController> profileBannerControllerProvider,
            Provider2<InviteBannerPreferences> inviteBannerPreferencesProvider,
            Provider2<ExperimentConfig> experimentConfigProvider,
            Provider2<CallsAvailabilityController> callsAvailabilityControllerProvider,
            Provider2<MessengerEnvironment> environmentProvider,
            Provider2<FoldersFeature> foldersFeatureProvider,
            Provider2<CurrentFolderStorage> folderStorageProvider
    ) {
        return new ChatListBannerAdapterFactory(activityProvider, chatActionsProvider, navigatorProvider, displayUserObservableProvider, profileBannerControllerProvider, inviteBannerPreferencesProvider, experimentConfigProvider, callsAvailabilityControllerProvider, environmentProvider, foldersFeatureProvider, folderStorageProvider);
    }

    /**
     * Builds an adapter from instances the caller already holds. The argument order must match the
     * ChatListBannerAdapter constructor. All eleven parameter types differ, so swapping two of
     * them does not compile.
     */
    public static ChatListBannerAdapter provideAdapter(
            Activity activity,
            ChatActions2 chatActions,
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

    @Override
    public ChatListBannerAdapter get() {
        // Each call queries every provider again, left to right, and builds a new adapter. Whether
        // two adapters share a dependency depends only on how each provider scopes its instances.
        return provideAdapter(activityProvider.get(), chatActionsProvider.get(), navigatorProvider.get(), displayUserObservableProvider.get(), profileBannerControllerProvider.get(), inviteBannerPreferencesProvider.get(), experimentConfigProvider.get(), callsAvailabilityControllerProvider.get(), environmentProvider.get(), foldersFeatureProvider.get(), folderStorageProvider.get());
    }
}
