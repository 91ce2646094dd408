package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.d
import com.yandex.xplat.payment.sdk.A
import com.yandex.xplat.payment.sdk.ClientPlatform
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.NspkBackendApi
import io.appmetrica.analytics.AppMetrica
import java.net.URL
import unnamed.EventReporter3
import unnamed.NetworkConfig
import unnamed.RequestInterceptor
import unnamed.RetryInterceptor
import unnamed.createHttpClientConfigurer

/**
 * Builds the mobile backend client. Each call creates its own network and authorization service,
 * so a token exchanged here is not shared with the client from buildDiehardBackendApi.
 */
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
    eventReporter: EventReporter3,
    networkInterceptor: RequestInterceptor,
): MobileBackendApi {
    // Only TESTING matches here. LOCALTESTING, CROWDTESTING and MIMINOTESTING get the same http
    // configurer as PRODUCTION.
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = createHttpClientConfigurer(isTesting)
    val interceptors = listOf(RetryInterceptor())
    // Every builder calls this before its DefaultNetwork is constructed, so keep it ahead of that
    // call.
    NetworkSetup.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    // java.net.URL throws MalformedURLException if mobpaymentUrl is not a valid URL.
    val network = DefaultNetwork(
        URL(config.mobpaymentUrl),
        networkConfig,
        d(),
        { path: String, error: Boolean, requestId: String, traceparent: String ->
            val event = A.a.c().A0(path, traceparent, requestId)
            eventReporter.report(
                if (error)
                    event.i()
                else
                    event.b()
            )
        },
    )

    val uuidStorage = MetricUuidProviderImpl(context)
    val authorizationService = BackendAuthorizationServiceImpl(
        context = context,
        payer = payer,
        exchangeOauthToken = exchangeOauthToken,
        useTestPassport = config.environment.isTestPassport,
        eventReporter = eventReporter,
    )

    // The device id is read through the application context, not the context passed in.
    return MobileBackendApi.c.a(
        network,
        d(),
        merchant.getMerchantId(),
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

/**
 * Builds the diehard client. It gets no merchant id, uuid storage or device id, but it has its own
 * authorization service.
 */
internal fun buildDiehardBackendApi(
    config: LibraryBuildConfig,
    passportToken: String?,
    consoleLoggingMode: ConsoleLoggingMode,
    partition: String?,
    eventReporter: EventReporter3,
    networkInterceptor: RequestInterceptor,
    context: Context,
    payer: Payer,
    exchangeOauthToken: Boolean,
) : DiehardBackendApi {
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = createHttpClientConfigurer(isTesting)
    val interceptors = listOf(RetryInterceptor())
    NetworkSetup.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    // The base URL is resolved through the provider, not fixed here
    val network = DefaultNetwork(
        config.diehardBackendUrlProvider,
        networkConfig,
        d(),
        { path: String, error: Boolean, requestId: String, traceparent: String ->
            val event = A.a.c().A0(path, traceparent, requestId)
            eventReporter.report(
                if (error)
                    event.i()
                else
                    event.b()
            )
        },
    )

    val authorizationService = BackendAuthorizationServiceImpl(
        context = context,
        payer = payer,
        exchangeOauthToken = exchangeOauthToken,
        useTestPassport = config.environment.isTestPassport,
        eventReporter = eventReporter,
    )

    return DiehardBackendApi.c.a(
        network,
        d(),
        passportToken,
        partition,
        eventReporter,
        authorizationService,
        listOf(networkInterceptor)
    )
}

/**
 * The NSPK client has no authorization service.
 */
internal fun buildNspkBackendApi(
    merchant: Merchant,
    config: LibraryBuildConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    networkInterceptor: RequestInterceptor,
    eventReporter: EventReporter3,
) : NspkBackendApi {
    val isTesting = config.environment == PaymentSdkEnvironment.TESTING

    val console = consoleLoggingMode.build(config.environment)
    val http = createHttpClientConfigurer(isTesting)
    // The list is empty here, while the other two builders add a RetryInterceptor. The type
    // argument only keeps the list type the same as theirs.
    val interceptors = listOf<RetryInterceptor>()
    NetworkSetup.prepare()
    val networkConfig = NetworkConfig(console, http, interceptors, null, null)

    val network = DefaultNetwork(
        URL(config.nspkBackendUrl),
        networkConfig,
        d(),
        { path: String, error: Boolean, requestId: String, traceparent: String ->
            val event = A.a.c().A0(path, traceparent, requestId)

            eventReporter.report(
                if (error)
                    event.i()
                else
                    event.b()
            )
        },
    )

    return NspkBackendApi.b.a(
        network,
        d(),
        ClientPlatform.android,
        "6.12.5",
        merchant.getMerchantId(),
        listOf(networkInterceptor),
    )
}
