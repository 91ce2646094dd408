/*
 * Adapts ProcessingModule.createBillingService to Dagger's Factory interface, holding one Provider
 * for each of its eleven inputs plus the module itself. A component builds it through create,
 * passing the providers in the same positional order as the constructor. Callers who already hold
 * resolved values can use newInstance and skip the providers. Any null returned by the module
 * method is rejected by Preconditions.checkNotNullFromProvides, which throws instead of handing
 * null to dependents.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.data.OrderInfo;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.data.PaymentToken;
import com.yandex.xplat.payment.sdk.BillingService;
import com.yandex.xplat.payment.sdk.DiehardBackendApi;
import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.PollingConfig;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;
import com.yandex.xplat.payment.sdk.TokenizationService;

/**
 * The per-payment subcomponent's billing service: each get() resolves the providers and calls
 * ProcessingModule.createBillingService again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class BillingServiceFactory implements Factory<BillingService> {
    /**
     * The module is held directly rather than through a provider, so every get() calls the same
     * module object.
     */
    private final ProcessingModule module;
    private final Provider<Payer> payer;
    private final Provider<ShowSbpTokensFlag> showSbpTokensFlag;
    private final Provider<PaymentToken> paymentToken;
    private final Provider<OrderInfo> orderInfo;
    private final Provider<DiehardBackendApi> diehardBackendApi;
    private final Provider<MobileBackendApi> mobileBackendApi;
    private final Provider<PayBinding> payBinding;
    private final Provider<PollingConfig> pollingConfig;
    private final Provider<PaymentEventReporter> eventReporter;
    private final Provider<PaymentEnvironment> paymentEnvironment;
    private final Provider<TokenizationService> tokenizationService;

    /**
     * Providers are stored without null checks; a null provider only fails when get() dereferences
     * it.
     */
    public BillingServiceFactory(ProcessingModule module, Provider<Payer> payerProvider, Provider<ShowSbpTokensFlag> showSbpTokensFlagProvider, Provider<PaymentToken> paymentTokenProvider, Provider<OrderInfo> orderInfoProvider, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<PayBinding> payBindingProvider, Provider<PollingConfig> pollingConfigProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<PaymentEnvironment> paymentEnvironmentProvider, Provider<TokenizationService> tokenizationServiceProvider) {
        this.module = module;
        this.payer = payerProvider;
        this.showSbpTokensFlag = showSbpTokensFlagProvider;
        this.paymentToken = paymentTokenProvider;
        this.orderInfo = orderInfoProvider;
        this.diehardBackendApi = diehardBackendApiProvider;
        this.mobileBackendApi = mobileBackendApiProvider;
        this.payBinding = payBindingProvider;
        this.pollingConfig = pollingConfigProvider;
        this.eventReporter = eventReporterProvider;
        this.paymentEnvironment = paymentEnvironmentProvider;
        this.tokenizationService = tokenizationServiceProvider;
    }

    /**
     * Static entry point for generated components; it does nothing beyond the constructor and
     * resolves no provider yet.
     */
    public static BillingServiceFactory create(ProcessingModule module, Provider<Payer> payerProvider, Provider<ShowSbpTokensFlag> showSbpTokensFlagProvider, Provider<PaymentToken> paymentTokenProvider, Provider<OrderInfo> orderInfoProvider, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<PayBinding> payBindingProvider, Provider<PollingConfig> pollingConfigProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<PaymentEnvironment> paymentEnvironmentProvider, Provider<TokenizationService> tokenizationServiceProvider) {
        return new BillingServiceFactory(module, payerProvider, showSbpTokensFlagProvider, paymentTokenProvider, orderInfoProvider, diehardBackendApiProvider, mobileBackendApiProvider, payBindingProvider, pollingConfigProvider, eventReporterProvider, paymentEnvironmentProvider, tokenizationServiceProvider);
    }

    /**
     * Here the caller supplies already resolved values; only the module's return value is checked,
     * and a null one throws NullPointerException.
     */
    public static BillingService newInstance(ProcessingModule module, Payer payer, ShowSbpTokensFlag showSbpTokensFlag, PaymentToken paymentToken, OrderInfo orderInfo, DiehardBackendApi diehardBackendApi, MobileBackendApi mobileBackendApi, PayBinding payBinding, PollingConfig pollingConfig, PaymentEventReporter eventReporter, PaymentEnvironment paymentEnvironment, TokenizationService tokenizationService) {
        return Preconditions.checkNotNullFromProvides(module.createBillingService(payer, showSbpTokensFlag, paymentToken, orderInfo, diehardBackendApi, mobileBackendApi, payBinding, pollingConfig, eventReporter, paymentEnvironment, tokenizationService));
    }

    @Override
    public BillingService get() {
        // Providers are resolved left to right on every call, so unscoped dependencies may be new
        // objects each time. If any provider throws, the module method is never reached.
        return newInstance(this.module, this.payer.get(), this.showSbpTokensFlag.get(), this.paymentToken.get(), this.orderInfo.get(), this.diehardBackendApi.get(), this.mobileBackendApi.get(), this.payBinding.get(), this.pollingConfig.get(), this.eventReporter.get(), this.paymentEnvironment.get(), this.tokenizationService.get());
    }
}
