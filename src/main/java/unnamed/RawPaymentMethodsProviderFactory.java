/*
 * Dagger factory that produces a RawPaymentMethodsProvider by delegating to
 * PaymentComponentsFactory with the mobile backend, the ShowSbpTokensFlag, the payment-methods
 * decorator and the event reporter. create and the constructor only store those four providers and
 * the components factory. get resolves the providers and passes the values to newInstance.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import dagger.internal.Factory;

import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.RawPaymentMethodsProvider;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;

/**
 * Each get() resolves its four providers and calls createRawPaymentMethodsProvider again.
 * PaymentSdkComponent2 wraps this factory with DoubleCheck.provider.
 */
public final class RawPaymentMethodsProviderFactory implements Factory<RawPaymentMethodsProvider> {
    /**
     * The same components factory instance is used for every build.
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<MobileBackendApi> mobileBackendApi;
    private final Provider<ShowSbpTokensFlag> flag;
    /**
     * Supplies the PaymentMethodsDecorator that PaymentSdkComponent2 builds from the caller's
     * filter.
     */
    private final Provider<PaymentMethodsDecorator> requestIdProvider;
    private final Provider<PaymentEventReporter> eventReporter;

    /**
     * Public as well as create; both only store their arguments and call no provider.
     */
    public RawPaymentMethodsProviderFactory(PaymentComponentsFactory componentsFactory, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<ShowSbpTokensFlag> showSbpTokensFlagProvider, Provider<PaymentMethodsDecorator> requestIdProviderProvider, Provider<PaymentEventReporter> eventReporter3Provider) {
        this.componentsFactory = componentsFactory;
        this.mobileBackendApi = mobileBackendApiProvider;
        this.flag = showSbpTokensFlagProvider;
        this.requestIdProvider = requestIdProviderProvider;
        this.eventReporter = eventReporter3Provider;
    }

    public static RawPaymentMethodsProviderFactory create(PaymentComponentsFactory componentsFactory, Provider<MobileBackendApi> mobileBackendApiProvider, Provider<ShowSbpTokensFlag> showSbpTokensFlagProvider, Provider<PaymentMethodsDecorator> requestIdProviderProvider, Provider<PaymentEventReporter> eventReporter3Provider) {
        return new RawPaymentMethodsProviderFactory(componentsFactory, mobileBackendApiProvider, showSbpTokensFlagProvider, requestIdProviderProvider, eventReporter3Provider);
    }

    /**
     * Builds from already resolved values. The result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RawPaymentMethodsProvider newInstance(PaymentComponentsFactory componentsFactory, MobileBackendApi mobileBackendApi, ShowSbpTokensFlag showSbpTokensFlag, PaymentMethodsDecorator requestIdProvider, PaymentEventReporter eventReporter3) {
        // A null result from createRawPaymentMethodsProvider is turned into a NullPointerException
        // here instead of being returned.
        return Preconditions.checkNotNullFromProvides(componentsFactory.createRawPaymentMethodsProvider(mobileBackendApi, showSbpTokensFlag, requestIdProvider, eventReporter3));
    }

    @Override
    public RawPaymentMethodsProvider get() {
        // The providers are called left to right, so the mobile backend is resolved first; if any
        // of them throws, createRawPaymentMethodsProvider is never reached.
        return newInstance(this.componentsFactory, this.mobileBackendApi.get(), this.flag.get(), this.requestIdProvider.get(), this.eventReporter.get());
    }
}
