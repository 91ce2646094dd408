/*
 * Assembles DeviceAuthorizationHelper from eight dependencies: a backend client chooser, bootstrap
 * accounts, two network requests, a UID event reporter, an environment mapper, analytics and
 * master credentials. The constructor and of() only record the eight providers. get() resolves all
 * of them, and create passes them to the helper constructor in one fixed order. Every get()
 * returns a new helper, while any sharing of the dependencies depends entirely on the providers.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.UidEventReporter;


public final class DeviceAuthorizationHelperFactory implements Factory<DeviceAuthorizationHelper> {
    /**
     * Fields are declared in the same order as the parameters of the constructor, of(), create and
     * get(). A new dependency must go into the same position in all five, because arguments are
     * matched by position.
     */
    private final Provider<BackendClientChooser> clientProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    /**
     * SendAuthToTrackRequest goes third and GetDeviceCodeRequest fourth in every call chain in
     * this class.
     */
    private final Provider<SendAuthToTrackRequest> sendAuthRequestProvider;
    private final Provider<GetDeviceCodeRequest> deviceCodeRequestProvider;
    private final Provider<UidEventReporter> reporterProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;
    private final Provider<AnalyticsHelper> analyticsProvider;
    /**
     * Supplies the MasterCredentialsProvider, the last argument. Because it sits behind a
     * Provider, the credentials object is fetched only when get() runs.
     */
    private final Provider<MasterCredentialsProvider> credentialsProvider;

    public DeviceAuthorizationHelperFactory(
            Provider<BackendClientChooser> clientProvider,
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<SendAuthToTrackRequest> sendAuthRequestProvider,
            Provider<GetDeviceCodeRequest> deviceCodeRequestProvider,
            Provider<UidEventReporter> reporterProvider,
            Provider<EnvironmentDataMapper> mapperProvider,
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<MasterCredentialsProvider> credentialsProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.sendAuthRequestProvider = sendAuthRequestProvider;
        this.deviceCodeRequestProvider = deviceCodeRequestProvider;
        this.reporterProvider = reporterProvider;
        this.mapperProvider = mapperProvider;
        this.analyticsProvider = analyticsProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static DeviceAuthorizationHelperFactory of(
            Provider<BackendClientChooser> clientProvider,
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<SendAuthToTrackRequest> sendAuthRequestProvider,
            Provider<GetDeviceCodeRequest> deviceCodeRequestProvider,
            Provider<UidEventReporter> reporterProvider,
            Provider<EnvironmentDataMapper> mapperProvider,
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<MasterCredentialsProvider> credentialsProvider
    ) {
        return new DeviceAuthorizationHelperFactory(
                clientProvider,
                accountsProvider,
                sendAuthRequestProvider,
                deviceCodeRequestProvider,
                reporterProvider,
                mapperProvider,
                analyticsProvider,
                credentialsProvider
        );
    }

    /**
     * create takes plain values rather than providers, so code that already has all eight objects
     * can build the helper without a factory instance.
     */
    public static DeviceAuthorizationHelper create(
            BackendClientChooser clientChooser,
            BootstrapAccountsProvider accountsRetriever,
            SendAuthToTrackRequest sendAuthToTrackRequest,
            GetDeviceCodeRequest getDeviceCodeRequest,
            UidEventReporter reporter,
            EnvironmentDataMapper environmentDataMapper,
            AnalyticsHelper analyticsHelper,
            MasterCredentialsProvider masterCredentialsProvider
    ) {
        return new DeviceAuthorizationHelper(
                clientChooser,
                accountsRetriever,
                sendAuthToTrackRequest,
                getDeviceCodeRequest,
                reporter,
                environmentDataMapper,
                analyticsHelper,
                masterCredentialsProvider
        );
    }

    @Override
    public DeviceAuthorizationHelper get() {
        // Providers are asked left to right, client chooser first and credentials last. A provider
        // that throws leaves the later ones unasked, and no helper is built.
        return create(
                clientProvider.get(),
                accountsProvider.get(),
                sendAuthRequestProvider.get(),
                deviceCodeRequestProvider.get(),
                reporterProvider.get(),
                mapperProvider.get(),
                analyticsProvider.get(),
                credentialsProvider.get()
        );
    }
}
