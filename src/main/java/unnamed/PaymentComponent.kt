/*
 * Wires the payment SDK's object graph from one payer, merchant, settings object and environment:
 * create* methods build the telemetry reporter, analytics, backend APIs, binding service and
 * payment facade, and provide* methods hand an existing object out under another interface.
 * Parameter types set the call order. The xplat reporter and params holder feed
 * createTelemetryReporter, and its reporter joins them in createAnalytics. That Analytics then
 * serves as both PaymentEventReporter and PaymentEnvironment, while the telemetry reporter also
 * serves as RequestInterceptor and PathEntryProvider, and these feed the backend APIs,
 * createBindingService and createPaymentApi.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.APIBuilderKt
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.model.data.PersonalInfoVisibility
import com.yandex.xplat.payment.sdk.A
import com.yandex.xplat.payment.sdk.Analytics
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.IPaymentService
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.PayBindingService

/**
 * Only Builder can call this constructor; googlePayHandler is private and read only by
 * createPaymentApi.
 */
internal class PaymentComponent private constructor(
    val context: Context,
    val payer: Payer,
    val eventListenerKey: String,
    val merchant: Merchant,
    val additionalSettings: AdditionalSettings,
    private val googlePayHandler: GooglePayHandler?,
    val environment: PaymentSdkEnvironment,
    val consoleLoggingMode: ConsoleLoggingMode,
) {
    fun getPersonalInfoVisibility(): PersonalInfoVisibility =
        PersonalInfoVisibility.c.a(payer, additionalSettings.o())

    /**
     * The file comes from the context passed in, not the stored one; renaming it makes reads hit a
     * separate, empty preferences file.
     */
    fun getFlagsPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("flags_preferencese", Context.MODE_PRIVATE)

    /**
     * Returns an OpenTelemetryReporter when isTelemetryEnabled(preferences) holds, otherwise
     * EmptyReporter. The check itself runs outside the try, so only failures during tracer setup
     * are caught; those also fall back to EmptyReporter, so the rest of the graph can still be
     * built.
     */
    fun createTelemetryReporter(
        additionalParamsHolder: StringMap,
        libraryBuildConfig: LibraryBuildConfig,
        xplatEventReporter: XplatEventReporter3,
        preferences: SharedPreferences,
    ): CombinedMarkerInterface {
        if (isTelemetryEnabled(preferences)) try {
            // Plain concatenation adds no separator, so the base from the build config must
            // already end with a slash for the path to be appended as its own segment.
            val endpoint = libraryBuildConfig.f() + "tracing/v1/traces"
            val resource = Y84.f().k(Y84.c(mm.q(b94.L0, "payment-sdk", b94.V, endpoint)))
            val tracerProvider = io.opentelemetry.sdk.trace.i.e()
                .a(hw4.e(gA2.a()))
                .a(Py.f(qm3.a().b(endpoint).a()).a())
                .c(resource)
                .b()
            // If no tracer comes back, tracer!! below throws NullPointerException, which the catch
            // turns into the EmptyReporter fallback.
            val tracer = Lk3.f().c(tracerProvider).b(rk0.b(Jr5.a())).a().c("android-tracer", "1.0.0")

            val openTelemetryReporter = OpenTelemetryReporter(
                tracer!!,
                additionalParamsHolder,
                context
            )

            return openTelemetryReporter
        } catch (e: Throwable) {
            val error = e.unwrap()
            // A one-off Analytics is built because the shared one needs this method's result; only
            // the xplat reporter receives the error, carrying the message of e.unwrap() rather
            // than of e.
            Analytics(listOf(xplatEventReporter), additionalParamsHolder).b(A.a.c().m0(error.message))
        }
        return EmptyReporter()
    }

    fun createPaymentRepository(
        mobileBackendApi: MobileBackendApi,
        eventReporter: PaymentEventReporter,
    ): PaymentRepository =
        PaymentRepository(payer, mobileBackendApi, eventReporter)

    /**
     * This ServiceProvider is what createPaymentApi passes to the factory as additionalComponent.
     */
    fun createAdditionalComponent(
        eventReporter: PaymentEventReporter,
        environment: PaymentEnvironment,
        networkInterceptor: RequestInterceptor,
    ): ServiceProvider =
        ReporterComponent(eventReporter, environment, networkInterceptor)

    fun createAdditionalParamsHolder(): StringMap =
        StringMapHolder()

    /**
     * Returns card validators from CardValidatorsFactory, configured by a value from
     * additionalSettings.
     */
    fun createSettingsProvider(): CardValidators =
        CardValidatorsFactory.create(additionalSettings.d())

    /**
     * Each event fans out to the xplat reporter and then to the telemetry reporter, which may be
     * EmptyReporter, with additionalParamsHolder shared for extra parameters.
     */
    fun createAnalytics(
        eventReporter: CombinedMarkerInterface,
        additionalParamsHolder: StringMap,
        xplatEventReporter: XplatEventReporter3,
    ): Analytics =
        Analytics(listOf(xplatEventReporter, eventReporter), additionalParamsHolder)

    /**
     * The same Analytics instance is also handed out as PaymentEventReporter by provideEventReporter.
     */
    fun provideAnalyticsReporter(analytics: Analytics): PaymentEnvironment =
        analytics

    /**
     * Arguments are positional and several are plain values from additionalSettings, so reordering
     * them may still compile while passing the wrong setting.
     */
    fun createDiehardBackendApi(
        config: LibraryBuildConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: PaymentEventReporter,
        networkInterceptor: RequestInterceptor,
    ): DiehardBackendApi {
        return APIBuilderKt.a(
            config,
            additionalSettings.m(),
            consoleLoggingMode,
            additionalSettings.l(),
            eventReporter,
            networkInterceptor,
            context,
            payer,
            additionalSettings.i(),
        )
    }

    /**
     * Returns the same Analytics that provideAnalyticsReporter returns, so events and environment
     * come from one object.
     */
    fun provideEventReporter(analytics: Analytics): PaymentEventReporter =
        analytics

    /**
     * Returns the same flow instance that createEventFlow created, typed as hw1 for its consumers.
     */
    fun provideResultFlow(flow: C73<PaymentSdkEvent>): hw1<PaymentSdkEvent> =
        flow

    fun createEventFlow(): C73<PaymentSdkEvent> =
        At4.b(0, 1, null, 5, null)

    fun createBindingHandler(bindingService: PayBindingService2): PayBindingHolder =
        PayBindingHolder(bindingService)

    /**
     * Whatever createTelemetryReporter returned is used here, so an EmptyReporter fallback is what
     * gets supplied.
     */
    fun providePathEntryProvider(openTelemetryReporter: CombinedMarkerInterface): PathEntryProvider =
        openTelemetryReporter

    /**
     * Throws ClassCastException if paymentApi is not a PaymentServiceProvider.
     */
    fun getPaymentService(paymentApi: PaymentFacade): IPaymentService {
        return (paymentApi as PaymentServiceProvider).paymentService
    }

    fun createLibraryBuildConfig(): LibraryBuildConfig =
        LibraryBuildConfig(this.environment)

    /**
     * Same positional risk as createDiehardBackendApi; this API also receives the merchant.
     */
    fun createMobileBackendApi(
        config: LibraryBuildConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: PaymentEventReporter,
        networkInterceptor: RequestInterceptor,
    ): MobileBackendApi {
        return APIBuilderKt.b(
            context,
            payer,
            merchant,
            additionalSettings.i(),
            additionalSettings.j(),
            additionalSettings.m(),
            config,
            consoleLoggingMode,
            additionalSettings.l(),
            eventReporter,
            networkInterceptor,
        )
    }

    /**
     * The telemetry reporter doubles as the interceptor given to both backend APIs and to
     * ReporterComponent.
     */
    fun provideNetworkInterceptor(openTelemetryReporter: CombinedMarkerInterface): RequestInterceptor =
        openTelemetryReporter

    fun createBindingService(
        diehardBackendApi: DiehardBackendApi,
        eventReporter: PaymentEventReporter,
    ): PayBindingService2 {
        // Payer and merchant are mapped into the service's own info types, and binding runs
        // through the Diehard API, not the mobile backend API.
        return PayBindingService(
            PaymentMapper.toPayerInfo(payer),
            PaymentMapper.toMerchantInfo(merchant),
            diehardBackendApi,
            additionalSettings.s(),
            eventReporter,
        )
    }

    fun createPaymentApi(
        factory: PaymentApiFactory,
        payer: Payer,
        merchant: Merchant,
        callbacksHolder: ThreeDsDelegateProxy,
        additionalComponent: ServiceProvider,
    ): PaymentFacade {
        // The payer and merchant passed in are used here, not the component's own fields; every
        // other input comes from additionalSettings, googlePayHandler, callbacksHolder and
        // additionalComponent.
        return factory
            .a()
            .o(payer)
            .l(merchant)
            .b(additionalSettings.b())
            .c(additionalSettings.c())
            .f(additionalSettings.g())
            .g(additionalSettings.i())
            .h(additionalSettings.j())
            .i(additionalSettings.k())
            .j(googlePayHandler)
            .n(additionalSettings.m())
            .m(additionalSettings.l())
            .e(additionalSettings.e())
            .s(additionalSettings.s())
            .q(additionalSettings.n())
            .p(callbacksHolder)
            .r(additionalSettings.p())
            .k(additionalSettings.a())
            .t(additionalSettings.w())
            .a(additionalComponent)
            .d()
    }

    fun createPaymentSdkFactory(): PaymentApiFactory {
        // DO_NOT_INIT is passed so the factory does not initialise Metrica itself.
        return PaymentApiFactory(
            this.context,
            this.environment,
            this.consoleLoggingMode,
            MetricaInitMode.DO_NOT_INIT
        )
    }

    fun createXplatEventReporter(): XplatEventReporter3 =
        XplatEventReporter3()

    // ServiceProvider
    private class ReporterComponent(
        private val eventReporter: PaymentEventReporter,
        override val configProvider: PaymentEnvironment,
        override val sessionStore: RequestInterceptor,
    ) : ServiceProvider {
        override fun getEventReporter(): PaymentEventReporter =
            eventReporter

    }

    class Builder {
        private lateinit var context: Context
        private lateinit var payer: Payer
        private lateinit var merchant: Merchant
        private lateinit var additionalSettings: AdditionalSettings
        private var googlePayHandler: GooglePayHandler? = null
        private var eventListenerKey: String = ""
        private lateinit var environment: PaymentSdkEnvironment
        private lateinit var consoleLoggingMode: ConsoleLoggingMode

        /**
         * Throws UninitializedPropertyAccessException if any lateinit field is unset: context,
         * payer, merchant, additionalSettings, environment and consoleLoggingMode are required,
         * while googlePayHandler (null) and eventListenerKey have defaults.
         */
        fun build(): PaymentComponent {
            return PaymentComponent(
                context,
                payer,
                eventListenerKey,
                merchant,
                additionalSettings,
                googlePayHandler,
                environment,
                consoleLoggingMode,
            )
        }

        fun setAdditionalSettings(additionalSettings: AdditionalSettings): Builder = apply {
            this.additionalSettings = additionalSettings
        }

        fun setConsoleLoggingMode(consoleLoggingMode: ConsoleLoggingMode): Builder = apply {
            this.consoleLoggingMode = consoleLoggingMode
        }

        fun setContext(context: Context): Builder = apply {
            // The application context is stored, so the component never holds on to an activity
            // passed in.
            this.context = context.applicationContext
        }

        fun setEnvironment(environment: PaymentSdkEnvironment): Builder = apply {
            this.environment = environment
        }

        fun setEventListenerKey(eventListenerKey: String): Builder = apply {
            this.eventListenerKey = eventListenerKey
        }

        fun setGooglePayHandler(googlePayHandler: GooglePayHandler?): Builder = apply {
            this.googlePayHandler = googlePayHandler
        }

        fun setMerchant(merchant: Merchant): Builder = apply {
            this.merchant = merchant
        }

        fun setPayer(payer: Payer): Builder = apply {
            this.payer = payer
        }
    }
}
