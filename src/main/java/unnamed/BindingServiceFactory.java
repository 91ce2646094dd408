/*
 * Adapts BindModule.provideBindingService to Dagger's Factory interface, keeping one Provider per
 * input beside the module itself. Each get() resolves all twelve providers in field order and
 * calls the module method afresh, so any caching has to happen outside this class. create and the
 * constructor take the same providers in the same positional order, while newInstance accepts
 * values already resolved. The module's result passes through
 * Preconditions.checkNotNullFromProvides, which throws rather than return null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.xplat.payment.sdk.BindingService;
import com.yandex.xplat.payment.sdk.DiehardBackendApi;
import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.PollingConfig;
import com.yandex.xplat.payment.sdk.TokenizationService;

public final class BindingServiceFactory implements Factory<BindingService> {
    private final BindModule module;
    private final Provider<Payer> payer;
    private final Provider<Merchant> merchant;
    private final Provider<String> currency;
    /**
     * This provider is boxed, but newInstance takes an int, so get() unboxes it; a null from the
     * provider throws NullPointerException before the module runs.
     */
    private final Provider<Integer> regionId;
    /**
     * This provider is boxed but passed on as a primitive boolean, so it must never yield null.
     */
    private final Provider<Boolean> useVerificationStatusPolling;
    private final Provider<PollingConfig> pollingConfig;
    private final Provider<CardDataCipher> cardDataCipher;
    private final Provider<TokenizationService> tokenizationService;
    private final Provider<MobileBackendApi> mobileBackendApi;
    private final Provider<DiehardBackendApi> diehardBackendApi;
    private final Provider<PaymentEventReporter> eventReporter;
    private final Provider<PaymentEnvironment> paymentEnvironment;

    /**
     * Arguments are stored without checks; a null provider only surfaces when get() calls it.
     */
    public BindingServiceFactory(BindModule module, Provider<Payer> payerProvider, Provider<Merchant> merchantProvider, Provider<String> currencyProvider, Provider<Integer> regionIdProvider, Provider<Boolean> useVerificationStatusPollingProvider, Provider<PollingConfig> pollingConfigProvider, Provider<CardDataCipher> cardDataCipherProvider, Provider<TokenizationService> tokenizationServiceProvider, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<PaymentEventReporter> eventReporter3Provider, Provider<PaymentEnvironment> paymentEnvironmentProvider) {
        this.module = module;
        this.payer = payerProvider;
        this.merchant = merchantProvider;
        this.currency = currencyProvider;
        this.regionId = regionIdProvider;
        this.useVerificationStatusPolling = useVerificationStatusPollingProvider;
        this.pollingConfig = pollingConfigProvider;
        this.cardDataCipher = cardDataCipherProvider;
        this.tokenizationService = tokenizationServiceProvider;
        this.mobileBackendApi = mobileBackendApiProvider;
        this.diehardBackendApi = diehardBackendApiProvider;
        this.eventReporter = eventReporter3Provider;
        this.paymentEnvironment = paymentEnvironmentProvider;
    }

    public static BindingServiceFactory create(BindModule module, Provider<Payer> payerProvider, Provider<Merchant> merchantProvider, Provider<String> currencyProvider, Provider<Integer> regionIdProvider, Provider<Boolean> useVerificationStatusPollingProvider, Provider<PollingConfig> pollingConfigProvider, Provider<CardDataCipher> cardDataCipherProvider, Provider<TokenizationService> tokenizationServiceProvider, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<PaymentEventReporter> eventReporter3Provider, Provider<PaymentEnvironment> paymentEnvironmentProvider) {
        return new BindingServiceFactory(module, payerProvider, merchantProvider, currencyProvider, regionIdProvider, useVerificationStatusPollingProvider, pollingConfigProvider, cardDataCipherProvider, tokenizationServiceProvider, mobileBackendApiProvider, diehardBackendApiProvider, eventReporter3Provider, paymentEnvironmentProvider);
    }

    /**
     * Callers passing resolved values skip the providers entirely; only the module's returned
     * service is checked for null.
     */
    public static BindingService newInstance(BindModule module, Payer payer, Merchant merchant, String currency, int regionId, boolean useVerificationStatusPolling, PollingConfig pollingConfig, CardDataCipher cardDataCipher, TokenizationService tokenizationService, MobileBackendApi mobileBackendApi, DiehardBackendApi diehardBackendApi, PaymentEventReporter eventReporter3, PaymentEnvironment paymentEnvironment) {
        return Preconditions.checkNotNullFromProvides(module.provideBindingService(payer, merchant, currency, regionId, useVerificationStatusPolling, pollingConfig, cardDataCipher, tokenizationService, mobileBackendApi, diehardBackendApi, eventReporter3, paymentEnvironment));
    }

    @Override
    public BindingService get() {
        // Providers are resolved left to right on every call, with regionId and
        // useVerificationStatusPolling unboxed along the way. A provider that throws stops the
        // call before provideBindingService runs, and unscoped dependencies may be new objects for
        // each service.
        return newInstance(this.module, this.payer.get(), this.merchant.get(), this.currency.get(), this.regionId.get(), this.useVerificationStatusPolling.get(), this.pollingConfig.get(), this.cardDataCipher.get(), this.tokenizationService.get(), this.mobileBackendApi.get(), this.diehardBackendApi.get(), this.eventReporter.get(), this.paymentEnvironment.get());
    }
}
