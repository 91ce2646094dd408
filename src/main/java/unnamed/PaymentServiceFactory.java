/*
 * Builds the payment service for the dependency graph from a module object and four providers. The
 * constructor and create only store the providers, and none is read until get(). get() pulls a
 * value from each provider and passes them, with the module, to newInstance. newInstance is the
 * static path that takes ready values, so a caller holding the dependencies can skip the
 * providers, and it rejects a null result from the module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.xplat.payment.sdk.IPaymentService;
import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.PollingConfig;
import com.yandex.xplat.payment.sdk.TokenizationService;

/**
 * The graph's provider of the payment service: each get() resolves the providers and calls
 * PaymentComponentsFactory.createPaymentService again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class PaymentServiceFactory implements Factory<IPaymentService> {
    /**
     * The module whose createPaymentService does the building; it is held directly, not through a
     * provider.
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<MobileBackendApi> mobileBackendApi;
    private final Provider<PaymentEventReporter> eventReporter;
    private final Provider<TokenizationService> tokenizationService;
    private final Provider<PollingConfig> pollingConfig;

    public PaymentServiceFactory(PaymentComponentsFactory componentsFactory, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<TokenizationService> tokenizationServiceProvider, Provider<PollingConfig> pollingConfigProvider) {
        this.componentsFactory = componentsFactory;
        this.mobileBackendApi = mobileBackendApiProvider;
        this.eventReporter = eventReporterProvider;
        this.tokenizationService = tokenizationServiceProvider;
        this.pollingConfig = pollingConfigProvider;
    }

    public static PaymentServiceFactory create(PaymentComponentsFactory componentsFactory, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<TokenizationService> tokenizationServiceProvider, Provider<PollingConfig> pollingConfigProvider) {
        return new PaymentServiceFactory(componentsFactory, mobileBackendApiProvider, eventReporterProvider, tokenizationServiceProvider, pollingConfigProvider);
    }

    public static IPaymentService newInstance(PaymentComponentsFactory componentsFactory, MobileBackendApi mobileBackendApi, PaymentEventReporter eventReporter, TokenizationService tokenizationService, PollingConfig pollingConfig) {
        // checkNotNullFromProvides throws when createPaymentService returns null, so callers never
        // receive a null IPaymentService.
        return Preconditions.checkNotNullFromProvides(componentsFactory.createPaymentService(mobileBackendApi, eventReporter, tokenizationService, pollingConfig));
    }

    @Override
    public IPaymentService get() {
        // Java evaluates the arguments left to right, so the providers are queried in this order:
        // backend API, event reporter, tokenization service, polling config.
        return newInstance(this.componentsFactory, this.mobileBackendApi.get(), this.eventReporter.get(), this.tokenizationService.get(), this.pollingConfig.get());
    }
}
