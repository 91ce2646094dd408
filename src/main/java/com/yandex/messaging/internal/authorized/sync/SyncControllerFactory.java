/*
 * Dagger factory that assembles a SyncController from 29 dependencies. Most providers are resolved
 * on each get and handed over as instances. Three of them (sync starter, pending poll votes,
 * drafts) are handed over as providers without being resolved, leaving SyncController to obtain
 * them. create builds the factory, get builds a controller, and newInstance is the static
 * constructor path, which takes the connection health monitor as an untyped value.
 */
package com.yandex.messaging.internal.authorized.sync;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.os.Handler;

import com.yandex.messaging.contacts.sync.SyncContactController;
import com.yandex.messaging.domain.poll.PollPendingVotesRepository;
import com.yandex.messaging.internal.authorized.AuthorizedRecorder;
import com.yandex.messaging.internal.authorized.AuthorizedScope;
import com.yandex.messaging.internal.authorized.AuthorizedSettings;
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher;
import com.yandex.messaging.internal.net.RetryManager;
import com.yandex.messaging.internal.pending.CacheObserver;
import com.yandex.messaging.internal.storage.CacheStorage;

import unnamed.MessengerAnalytics;
import unnamed.AppStateObserver;
import unnamed.BrickProvider;
import unnamed.CacheSizeReporter;
import unnamed.ChatDataSynchronizer;
import unnamed.ChatsDeltaLoader;
import unnamed.ConnectionHolder;
import unnamed.DeviceInfo;
import unnamed.DraftsRepository;
import unnamed.ExperimentConfig;
import unnamed.HeartbeatSender;
import unnamed.HistorySyncController;
import unnamed.NetworkAvailability;
import unnamed.SyncDataHandler;
import unnamed.SyncResponseProcessor;
import unnamed.UserActivityTracker;
import unnamed.UserStatusTracker;

public final class SyncControllerFactory implements Factory<SyncController> {
    /**
     * Fields mirror the constructor parameters one for one. Each holds a provider, not an
     * instance, so nothing is created until get.
     */
    private final Provider<SyncContactController> syncContactControllerProvider;
    /**
     * Never resolved by get; it is passed through as the provider itself.
     */
    private final Provider<SyncStarter> syncStarterProvider;
    private final Provider<CacheStorage> cacheStorageProvider;
    private final Provider<SyncDataHandler> syncDataHandlerProvider;
    private final Provider<CacheObserver> cacheObserverProvider;
    private final Provider<AuthorizedScope> authorizedScopeProvider;
    private final Provider<ConnectionHolder> connectionHolderProvider;
    private final Provider<HeartbeatSender> heartbeatSenderProvider;
    private final Provider<ChatDataSynchronizer> chatDataSynchronizerProvider;
    private final Provider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider;
    private final Provider<SyncResponseProcessor> syncResponseProcessorProvider;
    private final Provider<UserActivityTracker> userActivityTrackerProvider;
    private final Provider<ConnectionHealthMonitor> connectionHealthMonitorProvider;
    private final Provider<CacheSizeReporter> cacheSizeReporterProvider;
    private final Provider<TextRequest> textRequestProvider;
    private final Provider<ChatsDeltaLoader> chatsDeltaLoaderProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<HistorySyncController> historySyncControllerProvider;
    private final Provider<AppStateObserver> appStateObserverProvider;
    private final Provider<AuthorizedRecorder> authorizedRecorderProvider;
    private final Provider<AuthorizedSettings> authorizedSettingsProvider;
    private final Provider<RetryManager> retryManagerProvider;
    /**
     * Like the sync starter, this and the drafts provider are passed to the controller unresolved.
     */
    private final Provider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider;
    private final Provider<DraftsRepository> draftsRepositoryProvider;
    /**
     * Resolved once per get and handed to the controller as an instance.
     */
    private final Provider<Handler> handlerProvider;
    private final Provider<MessengerAnalytics> analyticsProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<NetworkAvailability> networkAvailabilityProvider;
    private final Provider<UserStatusTracker> userStatusTrackerProvider;

    /**
     * Private, so instances come only from create. Every provider parameter has a distinct type,
     * so a swapped argument here or in create fails to compile.
     */
    private SyncControllerFactory(Provider<SyncContactController> syncContactControllerProvider, Provider<SyncStarter> syncStarterProvider, Provider<CacheStorage> cacheStorageProvider, Provider<SyncDataHandler> syncDataHandlerProvider, Provider<CacheObserver> cacheObserverProvider, Provider<AuthorizedScope> authorizedScopeProvider, Provider<ConnectionHolder> connectionHolderProvider, Provider<HeartbeatSender> heartbeatSenderProvider, Provider<ChatDataSynchronizer> chatDataSynchronizerProvider, Provider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider, Provider<SyncResponseProcessor> syncResponseProcessorProvider, Provider<UserActivityTracker> userActivityTrackerProvider, Provider<ConnectionHealthMonitor> connectionHealthMonitorProvider, Provider<CacheSizeReporter> cacheSizeReporterProvider, Provider<TextRequest> textRequestProvider, Provider<ChatsDeltaLoader> chatsDeltaLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<HistorySyncController> historySyncControllerProvider, Provider<AppStateObserver> appStateObserverProvider, Provider<AuthorizedRecorder> authorizedRecorderProvider, Provider<AuthorizedSettings> authorizedSettingsProvider, Provider<RetryManager> retryManagerProvider, Provider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider, Provider<DraftsRepository> draftsRepositoryProvider, Provider<Handler> handlerProvider, Provider<MessengerAnalytics> analyticsProvider, Provider<ExperimentConfig> experimentConfigProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<UserStatusTracker> userStatusTrackerProvider) {
        this.syncContactControllerProvider = syncContactControllerProvider;
        this.syncStarterProvider = syncStarterProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.syncDataHandlerProvider = syncDataHandlerProvider;
        this.cacheObserverProvider = cacheObserverProvider;
        this.authorizedScopeProvider = authorizedScopeProvider;
        this.connectionHolderProvider = connectionHolderProvider;
        this.heartbeatSenderProvider = heartbeatSenderProvider;
        this.chatDataSynchronizerProvider = chatDataSynchronizerProvider;
        this.profileRemovedDispatcherProvider = profileRemovedDispatcherProvider;
        this.syncResponseProcessorProvider = syncResponseProcessorProvider;
        this.userActivityTrackerProvider = userActivityTrackerProvider;
        this.connectionHealthMonitorProvider = connectionHealthMonitorProvider;
        this.cacheSizeReporterProvider = cacheSizeReporterProvider;
        this.textRequestProvider = textRequestProvider;
        this.chatsDeltaLoaderProvider = chatsDeltaLoaderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.historySyncControllerProvider = historySyncControllerProvider;
        this.appStateObserverProvider = appStateObserverProvider;
        this.authorizedRecorderProvider = authorizedRecorderProvider;
        this.authorizedSettingsProvider = authorizedSettingsProvider;
        this.retryManagerProvider = retryManagerProvider;
        this.pollPendingVotesRepositoryProvider = pollPendingVotesRepositoryProvider;
        this.draftsRepositoryProvider = draftsRepositoryProvider;
        this.handlerProvider = handlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.networkAvailabilityProvider = networkAvailabilityProvider;
        this.userStatusTrackerProvider = userStatusTrackerProvider;
    }

    /**
     * Builds a new controller on every call. Of the 29 providers, 26 are resolved now and three
     * are passed as providers. If resolving any of the 26 throws, the exception propagates and no
     * controller is built.
     */
    @Override
    public SyncController get() {
        return newInstance(this.syncContactControllerProvider.get(), this.syncStarterProvider, this.cacheStorageProvider.get(), this.syncDataHandlerProvider.get(), this.cacheObserverProvider.get(), this.authorizedScopeProvider.get(), this.connectionHolderProvider.get(), this.heartbeatSenderProvider.get(), this.chatDataSynchronizerProvider.get(), this.profileRemovedDispatcherProvider.get(), this.syncResponseProcessorProvider.get(), this.userActivityTrackerProvider.get(), this.connectionHealthMonitorProvider.get(), this.cacheSizeReporterProvider.get(), this.textRequestProvider.get(), this.chatsDeltaLoaderProvider.get(), this.deviceInfoProvider.get(), this.historySyncControllerProvider.get(), this.appStateObserverProvider.get(), this.authorizedRecorderProvider.get(), this.authorizedSettingsProvider.get(), this.retryManagerProvider.get(), this.pollPendingVotesRepositoryProvider, this.draftsRepositoryProvider, this.handlerProvider.get(), this.analyticsProvider.get(), this.experimentConfigProvider.get(), this.networkAvailabilityProvider.get(), this.userStatusTrackerProvider.get());
    }

    /**
     * Static entry for the generated component; it only stores the providers, so no dependency is
     * created here.
     */
    public static SyncControllerFactory create(Provider<SyncContactController> syncContactControllerProvider, Provider<SyncStarter> syncStarterProvider, Provider<CacheStorage> cacheStorageProvider, Provider<SyncDataHandler> syncDataHandlerProvider, Provider<CacheObserver> cacheObserverProvider, Provider<AuthorizedScope> authorizedScopeProvider, Provider<ConnectionHolder> connectionHolderProvider, Provider<HeartbeatSender> heartbeatSenderProvider, Provider<ChatDataSynchronizer> chatDataSynchronizerProvider, Provider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider, Provider<SyncResponseProcessor> syncResponseProcessorProvider, Provider<UserActivityTracker> userActivityTrackerProvider, Provider<ConnectionHealthMonitor> connectionHealthMonitorProvider, Provider<CacheSizeReporter> cacheSizeReporterProvider, Provider<TextRequest> textRequestProvider, Provider<ChatsDeltaLoader> chatsDeltaLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<HistorySyncController> historySyncControllerProvider, Provider<AppStateObserver> appStateObserverProvider, Provider<AuthorizedRecorder> authorizedRecorderProvider, Provider<AuthorizedSettings> authorizedSettingsProvider, Provider<RetryManager> retryManagerProvider, Provider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider, Provider<DraftsRepository> draftsRepositoryProvider, Provider<Handler> handlerProvider, Provider<MessengerAnalytics> analyticsProvider, Provider<ExperimentConfig> experimentConfigProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<UserStatusTracker> userStatusTrackerProvider) {
        return new SyncControllerFactory(syncContactControllerProvider, syncStarterProvider, cacheStorageProvider, syncDataHandlerProvider, cacheObserverProvider, authorizedScopeProvider, connectionHolderProvider, heartbeatSenderProvider, chatDataSynchronizerProvider, profileRemovedDispatcherProvider, syncResponseProcessorProvider, userActivityTrackerProvider, connectionHealthMonitorProvider, cacheSizeReporterProvider, textRequestProvider, chatsDeltaLoaderProvider, deviceInfoProvider, historySyncControllerProvider, appStateObserverProvider, authorizedRecorderProvider, authorizedSettingsProvider, retryManagerProvider, pollPendingVotesRepositoryProvider, draftsRepositoryProvider, handlerProvider, analyticsProvider, experimentConfigProvider, networkAvailabilityProvider, userStatusTrackerProvider);
    }

    // The health monitor arrives as Object because its class is package-private.
    public static SyncController newInstance(SyncContactController syncContactController, BrickProvider<SyncStarter> syncStarter, CacheStorage cacheStorage, SyncDataHandler syncDataHandler, CacheObserver cacheObserver, AuthorizedScope authorizedScope, ConnectionHolder connectionHolder, HeartbeatSender heartbeatSender, ChatDataSynchronizer chatDataSynchronizer, ProfileRemovedDispatcher authorized, SyncResponseProcessor syncResponseProcessor, UserActivityTracker userActivityTracker, Object connectionHealthMonitor, CacheSizeReporter cacheSizeReporter, TextRequest textRequest, ChatsDeltaLoader chatsDeltaLoader, DeviceInfo deviceInfo, HistorySyncController historySyncController, AppStateObserver appStateObserver, AuthorizedRecorder authorizedRecorder, AuthorizedSettings authorizedSettings, RetryManager retryManager, BrickProvider<PollPendingVotesRepository> pollPendingVotesRepository, BrickProvider<DraftsRepository> draftsRepository, Handler handler, MessengerAnalytics analytics, ExperimentConfig experimentConfig, NetworkAvailability networkAvailability, UserStatusTracker userStatusTracker) {
        // The cast is the only type check on the health monitor. Anything other than a
        // ConnectionHealthMonitor fails here with ClassCastException, while null passes. Because
        // the parameter is Object, the compiler cannot catch a wrong argument in that position.
        return new SyncController(syncContactController, syncStarter, cacheStorage, syncDataHandler, cacheObserver, authorizedScope, connectionHolder, heartbeatSender, chatDataSynchronizer, authorized, syncResponseProcessor, userActivityTracker, (ConnectionHealthMonitor) connectionHealthMonitor, cacheSizeReporter, textRequest, chatsDeltaLoader, deviceInfo, historySyncController, appStateObserver, authorizedRecorder, authorizedSettings, retryManager, pollPendingVotesRepository, draftsRepository, handler, analytics, experimentConfig, networkAvailability, userStatusTracker);
    }
}
