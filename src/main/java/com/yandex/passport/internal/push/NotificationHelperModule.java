/*
 * Assembles a NotificationHelper from fifteen dependencies held as providers. The constructor and
 * of() only store the providers; nothing is resolved until get(), which pulls each provider once,
 * in field order, and passes the results through create() to the NotificationHelper constructor.
 * Several inputs are types that other factories here produce: PushSubscriber from
 * PushSubscriberModule, PushAvailabilityDetector from PushNotificationStoreModule,
 * PushPayloadFactory from PushReporterModule and PushPayloadStorage from PushPayloadStorageModule.
 * Each get() builds a new helper, and its dependencies are shared only if the passed providers
 * cache.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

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


public final class NotificationHelperModule implements Factory<NotificationHelper> {
    private final Provider<Context> context;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<EventReporter> eventReporter;
    /**
     * PushEventReporter is a type separate from the EventReporter above; the same reporter type
     * also goes into PushPayloadFactory through PushReporterModule and into PushSubscriber through
     * PushSubscriberModule.
     */
    private final Provider<PushEventReporter> pushReporter;
    private final Provider<PushStatusReporter> statusReporter;
    private final Provider<AnalyticalIdentifiersProvider> identifiersProvider;
    private final Provider<ApplicationDetailsProvider> applicationDetails;
    /**
     * When this is a bare PushSubscriberModule, resolving it builds a new PushSubscriber, with its
     * nine inputs, each time a helper is built.
     */
    private final Provider<PushSubscriber> subscriber;
    /**
     * The request object is obtained when the helper is built; get() has no deferred path for it.
     */
    private final Provider<GetPush2faCodeRequest> request;
    private final Provider<PushAvailabilityDetector> availabilityDetector;
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<FlagRepository> flags;
    private final Provider<EnvironmentDataMapper> environmentDataMapper;
    private final Provider<PushPayloadFactory> payloadFactory;
    /**
     * When this is a bare PushPayloadStorageModule, every helper gets a new PushPayloadStorage,
     * because that module's get() always calls new; helpers share stored payloads only through a
     * cached provider.
     */
    private final Provider<PushPayloadStorage> payloadStorage;

    /**
     * Stores the providers without calling get(), so building the module builds none of the
     * fifteen dependencies; a null provider surfaces only later, as a NullPointerException in
     * get().
     */
    public NotificationHelperModule(Provider<Context> context,
        Provider<BootstrapAccountsProvider> accountsProvider,
        Provider<EventReporter> eventReporter,
        Provider<PushEventReporter> pushReporter,
        Provider<PushStatusReporter> statusReporter,
        Provider<AnalyticalIdentifiersProvider> identifiersProvider,
        Provider<ApplicationDetailsProvider> applicationDetails,
        Provider<PushSubscriber> subscriber, Provider<GetPush2faCodeRequest> request,
        Provider<PushAvailabilityDetector> availabilityDetector,
        Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<FlagRepository> flags,
        Provider<EnvironmentDataMapper> environmentDataMapper,
        Provider<PushPayloadFactory> payloadFactory,
        Provider<PushPayloadStorage> payloadStorage) {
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

    public static NotificationHelperModule of(Provider<Context> context,
        Provider<BootstrapAccountsProvider> accountsProvider,
        Provider<EventReporter> eventReporter,
        Provider<PushEventReporter> pushReporter,
        Provider<PushStatusReporter> statusReporter,
        Provider<AnalyticalIdentifiersProvider> identifiersProvider,
        Provider<ApplicationDetailsProvider> applicationDetails,
        Provider<PushSubscriber> subscriber, Provider<GetPush2faCodeRequest> request,
        Provider<PushAvailabilityDetector> availabilityDetector,
        Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<FlagRepository> flags,
        Provider<EnvironmentDataMapper> environmentDataMapper,
        Provider<PushPayloadFactory> payloadFactory,
        Provider<PushPayloadStorage> payloadStorage) {
        return new NotificationHelperModule(context, accountsProvider, eventReporter, pushReporter,
            statusReporter, identifiersProvider, applicationDetails, subscriber, request,
            availabilityDetector, coroutineDispatchers, flags, environmentDataMapper,
            payloadFactory, payloadStorage);
    }

    /**
     * Arguments go to the NotificationHelper constructor in its parameter order; adding a
     * dependency means changing the fields, the constructor, of(), this signature and the get()
     * call together, keeping one order in all five.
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
        // All fifteen providers are resolved left to right in one expression, so if flags.get()
        // throws, environmentDataMapper, payloadFactory and payloadStorage are never touched and
        // no helper is made.
        return create(context.get(), accountsProvider.get(), eventReporter.get(),
            pushReporter.get(), statusReporter.get(), identifiersProvider.get(),
            applicationDetails.get(), subscriber.get(), request.get(),
            availabilityDetector.get(), coroutineDispatchers.get(), flags.get(),
            environmentDataMapper.get(), payloadFactory.get(), payloadStorage.get());
    }
}
