package com.yandex.messaging.internal.authorized.sync;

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

import unnamed.Analytics2;
import unnamed.AppStateObserver;
import unnamed.AuthToken;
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
import unnamed.InstanceProvider;
import unnamed.NetworkAvailability;
import unnamed.SyncDataHandler;
import unnamed.SyncResponseProcessor;
import unnamed.UserActivityTracker;
import unnamed.UserStatusTracker;

/**
 * Factory for SyncController with 29 dependencies. Each field holds the provider for the
 * constructor parameter in the same position, and create, the constructor, get and newInstance all
 * list them in one order. Most types differ, so a swap usually fails to compile, but adding or
 * moving a dependency means changing all four lists together.
 */
public final class SyncControllerFactory implements AuthToken<SyncController> {
    private final InstanceProvider<SyncContactController> syncContactControllerProvider;
    private final InstanceProvider<SyncStarter> syncStarterProvider;
    private final InstanceProvider<CacheStorage> cacheStorageProvider;
    private final InstanceProvider<SyncDataHandler> syncDataHandlerProvider;
    private final InstanceProvider<CacheObserver> cacheObserverProvider;
    private final InstanceProvider<AuthorizedScope> authorizedScopeProvider;
    private final InstanceProvider<ConnectionHolder> connectionHolderProvider;
    private final InstanceProvider<HeartbeatSender> heartbeatSenderProvider;
    private final InstanceProvider<ChatDataSynchronizer> chatDataSynchronizerProvider;
    private final InstanceProvider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider;
    private final InstanceProvider<SyncResponseProcessor> syncResponseProcessorProvider;
    private final InstanceProvider<UserActivityTracker> userActivityTrackerProvider;
    /**
     * Its value reaches newInstance as Object, so a wrong type here is caught only by the cast at
     * construction, not by the compiler.
     */
    private final InstanceProvider<ConnectionHealthMonitor> connectionHealthMonitorProvider;
    private final InstanceProvider<CacheSizeReporter> cacheSizeReporterProvider;
    private final InstanceProvider<TextRequest> textRequestProvider;
    private final InstanceProvider<ChatsDeltaLoader> chatsDeltaLoaderProvider;
    private final InstanceProvider<DeviceInfo> deviceInfoProvider;
    private final InstanceProvider<HistorySyncController> historySyncControllerProvider;
    private final InstanceProvider<AppStateObserver> appStateObserverProvider;
    private final InstanceProvider<AuthorizedRecorder> authorizedRecorderProvider;
    private final InstanceProvider<AuthorizedSettings> authorizedSettingsProvider;
    private final InstanceProvider<RetryManager> retryManagerProvider;
    private final InstanceProvider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider;
    private final InstanceProvider<DraftsRepository> draftsRepositoryProvider;
    private final InstanceProvider<Handler> handlerProvider;
    private final InstanceProvider<Analytics2> analyticsProvider;
    private final InstanceProvider<ExperimentConfig> experimentConfigProvider;
    private final InstanceProvider<NetworkAvailability> networkAvailabilityProvider;
    private final InstanceProvider<UserStatusTracker> userStatusTrackerProvider;

    /**
     * Private so instances come only from create, which just stores the providers.
     */
    private SyncControllerFactory(InstanceProvider<SyncContactController> syncContactControllerProvider, InstanceProvider<SyncStarter> syncStarterProvider, InstanceProvider<CacheStorage> cacheStorageProvider, InstanceProvider<SyncDataHandler> syncDataHandlerProvider, InstanceProvider<CacheObserver> cacheObserverProvider, InstanceProvider<AuthorizedScope> authorizedScopeProvider, InstanceProvider<ConnectionHolder> connectionHolderProvider, InstanceProvider<HeartbeatSender> heartbeatSenderProvider, InstanceProvider<ChatDataSynchronizer> chatDataSynchronizerProvider, InstanceProvider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider, InstanceProvider<SyncResponseProcessor> syncResponseProcessorProvider, InstanceProvider<UserActivityTracker> userActivityTrackerProvider, InstanceProvider<ConnectionHealthMonitor> connectionHealthMonitorProvider, InstanceProvider<CacheSizeReporter> cacheSizeReporterProvider, InstanceProvider<TextRequest> textRequestProvider, InstanceProvider<ChatsDeltaLoader> chatsDeltaLoaderProvider, InstanceProvider<DeviceInfo> deviceInfoProvider, InstanceProvider<HistorySyncController> historySyncControllerProvider, InstanceProvider<AppStateObserver> appStateObserverProvider, InstanceProvider<AuthorizedRecorder> authorizedRecorderProvider, InstanceProvider<AuthorizedSettings> authorizedSettingsProvider, InstanceProvider<RetryManager> retryManagerProvider, InstanceProvider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider, InstanceProvider<DraftsRepository> draftsRepositoryProvider, InstanceProvider<Handler> handlerProvider, InstanceProvider<Analytics2> analyticsProvider, InstanceProvider<ExperimentConfig> experimentConfigProvider, InstanceProvider<NetworkAvailability> networkAvailabilityProvider, InstanceProvider<UserStatusTracker> userStatusTrackerProvider) {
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

    @Override
    public SyncController get() {
        // Every provider is resolved here except syncStarter, pollPendingVotesRepository and
        // draftsRepository, which go in as providers because newInstance takes them as
        // BrickProvider; this compiles only because an InstanceProvider is usable as a
        // BrickProvider. Each call builds a new SyncController and calls get() on all the resolved
        // providers again.
        return newInstance(this.syncContactControllerProvider.get(), this.syncStarterProvider, this.cacheStorageProvider.get(), this.syncDataHandlerProvider.get(), this.cacheObserverProvider.get(), this.authorizedScopeProvider.get(), this.connectionHolderProvider.get(), this.heartbeatSenderProvider.get(), this.chatDataSynchronizerProvider.get(), this.profileRemovedDispatcherProvider.get(), this.syncResponseProcessorProvider.get(), this.userActivityTrackerProvider.get(), this.connectionHealthMonitorProvider.get(), this.cacheSizeReporterProvider.get(), this.textRequestProvider.get(), this.chatsDeltaLoaderProvider.get(), this.deviceInfoProvider.get(), this.historySyncControllerProvider.get(), this.appStateObserverProvider.get(), this.authorizedRecorderProvider.get(), this.authorizedSettingsProvider.get(), this.retryManagerProvider.get(), this.pollPendingVotesRepositoryProvider, this.draftsRepositoryProvider, this.handlerProvider.get(), this.analyticsProvider.get(), this.experimentConfigProvider.get(), this.networkAvailabilityProvider.get(), this.userStatusTrackerProvider.get());
    }

    /**
     * The only way to obtain the factory; the parameter order must match the private constructor.
     */
    public static SyncControllerFactory create(InstanceProvider<SyncContactController> syncContactControllerProvider, InstanceProvider<SyncStarter> syncStarterProvider, InstanceProvider<CacheStorage> cacheStorageProvider, InstanceProvider<SyncDataHandler> syncDataHandlerProvider, InstanceProvider<CacheObserver> cacheObserverProvider, InstanceProvider<AuthorizedScope> authorizedScopeProvider, InstanceProvider<ConnectionHolder> connectionHolderProvider, InstanceProvider<HeartbeatSender> heartbeatSenderProvider, InstanceProvider<ChatDataSynchronizer> chatDataSynchronizerProvider, InstanceProvider<ProfileRemovedDispatcher> profileRemovedDispatcherProvider, InstanceProvider<SyncResponseProcessor> syncResponseProcessorProvider, InstanceProvider<UserActivityTracker> userActivityTrackerProvider, InstanceProvider<ConnectionHealthMonitor> connectionHealthMonitorProvider, InstanceProvider<CacheSizeReporter> cacheSizeReporterProvider, InstanceProvider<TextRequest> textRequestProvider, InstanceProvider<ChatsDeltaLoader> chatsDeltaLoaderProvider, InstanceProvider<DeviceInfo> deviceInfoProvider, InstanceProvider<HistorySyncController> historySyncControllerProvider, InstanceProvider<AppStateObserver> appStateObserverProvider, InstanceProvider<AuthorizedRecorder> authorizedRecorderProvider, InstanceProvider<AuthorizedSettings> authorizedSettingsProvider, InstanceProvider<RetryManager> retryManagerProvider, InstanceProvider<PollPendingVotesRepository> pollPendingVotesRepositoryProvider, InstanceProvider<DraftsRepository> draftsRepositoryProvider, InstanceProvider<Handler> handlerProvider, InstanceProvider<Analytics2> analyticsProvider, InstanceProvider<ExperimentConfig> experimentConfigProvider, InstanceProvider<NetworkAvailability> networkAvailabilityProvider, InstanceProvider<UserStatusTracker> userStatusTrackerProvider) {
        return new SyncControllerFactory(syncContactControllerProvider, syncStarterProvider, cacheStorageProvider, syncDataHandlerProvider, cacheObserverProvider, authorizedScopeProvider, connectionHolderProvider, heartbeatSenderProvider, chatDataSynchronizerProvider, profileRemovedDispatcherProvider, syncResponseProcessorProvider, userActivityTrackerProvider, connectionHealthMonitorProvider, cacheSizeReporterProvider, textRequestProvider, chatsDeltaLoaderProvider, deviceInfoProvider, historySyncControllerProvider, appStateObserverProvider, authorizedRecorderProvider, authorizedSettingsProvider, retryManagerProvider, pollPendingVotesRepositoryProvider, draftsRepositoryProvider, handlerProvider, analyticsProvider, experimentConfigProvider, networkAvailabilityProvider, userStatusTrackerProvider);
    }

    // The health monitor arrives as Object because its class is package-private.
    public static SyncController newInstance(SyncContactController syncContactController, BrickProvider<SyncStarter> syncStarter, CacheStorage cacheStorage, SyncDataHandler syncDataHandler, CacheObserver cacheObserver, AuthorizedScope authorizedScope, ConnectionHolder connectionHolder, HeartbeatSender heartbeatSender, ChatDataSynchronizer chatDataSynchronizer, ProfileRemovedDispatcher authorized, SyncResponseProcessor syncResponseProcessor, UserActivityTracker userActivityTracker, Object connectionHealthMonitor, CacheSizeReporter cacheSizeReporter, TextRequest textRequest, ChatsDeltaLoader chatsDeltaLoader, DeviceInfo deviceInfo, HistorySyncController historySyncController, AppStateObserver appStateObserver, AuthorizedRecorder authorizedRecorder, AuthorizedSettings authorizedSettings, RetryManager retryManager, BrickProvider<PollPendingVotesRepository> pollPendingVotesRepository, BrickProvider<DraftsRepository> draftsRepository, Handler handler, Analytics2 analytics, ExperimentConfig experimentConfig, NetworkAvailability networkAvailability, UserStatusTracker userStatusTracker) {
        // The cast restores the monitor type; passing any other object throws ClassCastException
        // here, before SyncController is built.
        return new SyncController(syncContactController, syncStarter, cacheStorage, syncDataHandler, cacheObserver, authorizedScope, connectionHolder, heartbeatSender, chatDataSynchronizer, authorized, syncResponseProcessor, userActivityTracker, (ConnectionHealthMonitor) connectionHealthMonitor, cacheSizeReporter, textRequest, chatsDeltaLoader, deviceInfo, historySyncController, appStateObserver, authorizedRecorder, authorizedSettings, retryManager, pollPendingVotesRepository, draftsRepository, handler, analytics, experimentConfig, networkAvailability, userStatusTracker);
    }
}
