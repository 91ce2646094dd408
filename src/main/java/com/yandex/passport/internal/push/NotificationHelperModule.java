package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.report.reporters.PushStatusReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds NotificationHelper from fifteen providers. The order is positional and shared by the
 * fields, constructor, of(), create() and get(). eventReporter and pushReporter sit side by side,
 * so keep their positions aligned when editing.
 */
public final class NotificationHelperModule implements AuthToken<NotificationHelper> {
    private final BrickProvider<Context> context;
    private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
    private final BrickProvider<EventReporter> eventReporter;
    private final BrickProvider<PushEventReporter> pushReporter;
    private final BrickProvider<PushStatusReporter> statusReporter;
    private final BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider;
    private final BrickProvider<ApplicationDetailsProvider> applicationDetails;
    private final BrickProvider<PushSubscriber> subscriber;
    /**
     * Resolved together with everything else when the helper is built, not deferred until later
     * use.
     */
    private final BrickProvider<GetPush2faCodeRequest> request;
    private final BrickProvider<PushAvailabilityDetector> availabilityDetector;
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<FlagRepository> flags;
    private final BrickProvider<EnvironmentDataMapper> environmentDataMapper;
    private final BrickProvider<PushPayloadFactory> payloadFactory;
    private final BrickProvider<PushPayloadStorage> payloadStorage;

    /**
     * Only stores the providers. No provider is called until get(), so constructing the module
     * does not build any dependency.
     */
    public NotificationHelperModule(BrickProvider<Context> context,
        BrickProvider<BootstrapAccountsProvider> accountsProvider,
        BrickProvider<EventReporter> eventReporter,
        BrickProvider<PushEventReporter> pushReporter,
        BrickProvider<PushStatusReporter> statusReporter,
        BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider,
        BrickProvider<ApplicationDetailsProvider> applicationDetails,
        BrickProvider<PushSubscriber> subscriber, BrickProvider<GetPush2faCodeRequest> request,
        BrickProvider<PushAvailabilityDetector> availabilityDetector,
        BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<FlagRepository> flags,
        BrickProvider<EnvironmentDataMapper> environmentDataMapper,
        BrickProvider<PushPayloadFactory> payloadFactory,
        BrickProvider<PushPayloadStorage> payloadStorage) {
        this.context = context;
        this.accountsProvider = accountsProvider;
        this.eventReporter = eventReporter;
        this.pushReporter = pushReporter;
        this.statusReporter = statusReporter;
        this.identifiersProvider = identifiersProvider;
        this.applicationDetails = applicationDetails;
        this.subscriber = subscriber;
        this.request = request;
        this.availabilityDetector = availabilityDetector;
        this.coroutineDispatchers = coroutineDispatchers;
        this.flags = flags;
        this.environmentDataMapper = environmentDataMapper;
        this.payloadFactory = payloadFactory;
        this.payloadStorage = payloadStorage;
    }

    public static NotificationHelperModule of(BrickProvider<Context> context,
        BrickProvider<BootstrapAccountsProvider> accountsProvider,
        BrickProvider<EventReporter> eventReporter,
        BrickProvider<PushEventReporter> pushReporter,
        BrickProvider<PushStatusReporter> statusReporter,
        BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider,
        BrickProvider<ApplicationDetailsProvider> applicationDetails,
        BrickProvider<PushSubscriber> subscriber, BrickProvider<GetPush2faCodeRequest> request,
        BrickProvider<PushAvailabilityDetector> availabilityDetector,
        BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<FlagRepository> flags,
        BrickProvider<EnvironmentDataMapper> environmentDataMapper,
        BrickProvider<PushPayloadFactory> payloadFactory,
        BrickProvider<PushPayloadStorage> payloadStorage) {
        return new NotificationHelperModule(context, accountsProvider, eventReporter, pushReporter,
            statusReporter, identifiersProvider, applicationDetails, subscriber, request,
            availabilityDetector, coroutineDispatchers, flags, environmentDataMapper,
            payloadFactory, payloadStorage);
    }

    /**
     * Static, so a helper can be built from already-resolved objects. Argument order must match
     * NotificationHelper's constructor, fifteen values from context to payloadStorage.
     */
    public static NotificationHelper create(Context context,
        BootstrapAccountsProvider accountsProvider, EventReporter eventReporter,
        PushEventReporter pushReporter, PushStatusReporter statusReporter,
        AnalyticalIdentifiersProvider identifiersProvider,
        ApplicationDetailsProvider applicationDetails, PushSubscriber subscriber,
        GetPush2faCodeRequest request, PushAvailabilityDetector availabilityDetector,
        CoroutineDispatchers coroutineDispatchers, FlagRepository flags,
        EnvironmentDataMapper environmentDataMapper, PushPayloadFactory payloadFactory,
        PushPayloadStorage payloadStorage) {
        return new NotificationHelper(context, accountsProvider, eventReporter, pushReporter,
            statusReporter, identifiersProvider, applicationDetails, subscriber, request,
            availabilityDetector, coroutineDispatchers, flags,
            environmentDataMapper, payloadFactory, payloadStorage);
    }

    @Override
    public NotificationHelper get() {
        // Resolves all fifteen providers on every call, in argument order, and returns a new
        // helper each time. PushPayloadFactory and PushPayloadStorage come from their own
        // providers, so the helper shares them with other consumers only if those providers cache.
        return create(context.get(), accountsProvider.get(), eventReporter.get(),
            pushReporter.get(), statusReporter.get(), identifiersProvider.get(),
            applicationDetails.get(), subscriber.get(), request.get(),
            availabilityDetector.get(), coroutineDispatchers.get(), flags.get(),
            environmentDataMapper.get(), payloadFactory.get(), payloadStorage.get());
    }
}
