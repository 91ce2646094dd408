/*
 * Builds the clients for the mobile payment, diehard and NSPK backends. Each builder derives the
 * same network stack from LibraryBuildConfig: a console logger and an HTTP configurer chosen by
 * environment, then a NetworkConfig, then a DefaultNetwork. That network's completion callback
 * reports every finished request to the given PaymentEventReporter as a succeeded or failed
 * analytics event. The mobile and diehard builders also each create a new
 * BackendAuthorizationServiceImpl, so each of those APIs keeps its own cache of exchanged tokens.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.payment.sdk.ClientPlatform
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.NspkBackendApi
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import io.appmetrica.analytics.AppMetrica
import java.net.URL
import unnamed.PaymentEventReporter
import unnamed.HttpClientConfigurers
import unnamed.NetworkConfig
import unnamed.RequestInterceptor
import unnamed.RetryInterceptor

internal fun buildMobileBackendApi(
    context: Context,
    payer: Payer,
    merchant: Merchant,
    exchangeOauthToken: Boolean,
    forceCVV: Boolean,
    passportToken: String?,
    config: LibraryBuildConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    partition: String?,
    eventReporter: PaymentEventReporter,
    networkInterceptor: RequestInterceptor,
): MobileBackendApi {
    // True only for TESTING. LOCALTESTING, CROWDTESTING and MIMINOTESTING give false, so for
    // example CROWDTESTING gets the same HTTP configurer as PRODUCTION.
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = HttpClientConfigurers.create(isTesting)
    // Requests on this network pass through a retry interceptor; the caller's networkInterceptor
    // goes separately to MobileBackendApi.create below.
    val interceptors = listOf(RetryInterceptor())
    NetworkConfigUtils.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    // java.net.URL throws MalformedURLException if mobpaymentUrl is not a valid URL, so a bad
    // config entry fails while the API is built, not on the first request.
    val network = DefaultNetwork(
        URL(config.mobpaymentUrl),
        networkConfig,
        JsonSerializer(),
        { path: String, isSuccess: Boolean, requestId: String?, traceparent: String? ->
            val event = PaymentAnalyticsProvider.factory.events.networkRequestFinished(path, traceparent, requestId)
            eventReporter.report(
                if (isSuccess)
                    event.succeeded()
                else
                    event.failed()
            )
        },
    )

    // Device-level identifiers sent to the backend: this UUID storage and, further down, the
    // AppMetrica device id read from the application context.
    val uuidStorage = MetricUuidProviderImpl(context)
    // A new instance on every call, so its exchanged-token cache is not shared with the diehard
    // API's service. useTestPassport follows the environment's isTestPassport flag, not isTesting.
    val authorizationService = BackendAuthorizationServiceImpl(
        context = context,
        payer = payer,
        exchangeOauthToken = exchangeOauthToken,
        useTestPassport = config.environment.isTestPassport,
        eventReporter = eventReporter,
    )

    // The arguments are positional, so their order must match the parameter list of
    // MobileBackendApi.create. The network and the API each get their own JsonSerializer instance.
    return MobileBackendApi.create(
        network,
        JsonSerializer(),
        merchant.id,
        authorizationService,
        ClientPlatform.android,
        "6.12.5",
        forceCVV,
        passportToken,
        partition,
        uuidStorage,
        AppMetrica.getDeviceId(context.applicationContext),
        null,
        eventReporter,
        listOf(networkInterceptor),
    )
}

internal fun buildDiehardBackendApi(
    config: LibraryBuildConfig,
    passportToken: String?,
    consoleLoggingMode: ConsoleLoggingMode,
    partition: String?,
    eventReporter: PaymentEventReporter,
    networkInterceptor: RequestInterceptor,
    context: Context,
    payer: Payer,
    exchangeOauthToken: Boolean,
) : DiehardBackendApi {
    // The same environment check as in the mobile builder: only TESTING counts as testing.
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = HttpClientConfigurers.create(isTesting)
    val interceptors = listOf(RetryInterceptor())
    NetworkConfigUtils.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    // The base URL is resolved through the provider, not fixed here
    val network = DefaultNetwork(
        config.diehardBackendUrlProvider,
        networkConfig,
        JsonSerializer(),
        { path: String, isSuccess: Boolean, requestId: String?, traceparent: String? ->
            val event = PaymentAnalyticsProvider.factory.events.networkRequestFinished(path, traceparent, requestId)
            eventReporter.report(
                if (isSuccess)
                    event.succeeded()
                else
                    event.failed()
            )
        },
    )

    // Separate from the mobile API's service, so a token exchanged here is cached only for diehard
    // calls, and dropCurrentToken on one service does not clear the other.
    val authorizationService = BackendAuthorizationServiceImpl(
        context = context,
        payer = payer,
        exchangeOauthToken = exchangeOauthToken,
        useTestPassport = config.environment.isTestPassport,
        eventReporter = eventReporter,
    )

    // Unlike the mobile API, this one gets no merchant id, client platform or device identifiers.
    return DiehardBackendApi.create(
        network,
        JsonSerializer(),
        passportToken,
        partition,
        eventReporter,
        authorizationService,
        listOf(networkInterceptor)
    )
}

internal fun buildNspkBackendApi(
    merchant: Merchant,
    config: LibraryBuildConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    networkInterceptor: RequestInterceptor,
    eventReporter: PaymentEventReporter,
) : NspkBackendApi {
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = HttpClientConfigurers.create(isTesting)
    // An empty list: unlike the other two builders, NSPK requests get no retry interceptor.
    val interceptors = listOf<RetryInterceptor>()
    NetworkConfigUtils.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    val network = DefaultNetwork(
        URL(config.nspkBackendUrl),
        networkConfig,
        JsonSerializer(),
        { path: String, isSuccess: Boolean, requestId: String?, traceparent: String? ->
            val event = PaymentAnalyticsProvider.factory.events.networkRequestFinished(path, traceparent, requestId)

            eventReporter.report(
                if (isSuccess)
                    event.succeeded()
                else
                    event.failed()
            )
        },
    )

    // No payer or authorization service is passed here; the API is given only the platform, the
    // SDK version string and the merchant id.
    return NspkBackendApi.create(
        network,
        JsonSerializer(),
        ClientPlatform.android,
        "6.12.5",
        merchant.id,
        listOf(networkInterceptor),
    )
}
