package unnamed;

import dagger.internal.Factory;

import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.RawPaymentMethodsProvider;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;

/**
 * Each get() resolves its four providers and calls createRawPaymentMethodsProvider again.
 * PaymentSdkComponent2 wraps this factory with ProviderFactory.doubleCheck.
 */
public final class RawPaymentMethodsProviderFactory implements Factory<RawPaymentMethodsProvider> {
    private final PaymentComponentsFactory componentsFactory;
    private final BrickProvider<MobileBackendApi> mobileBackendApi;
    private final BrickProvider<ShowSbpTokensFlag> flag;
    private final BrickProvider<RequestIdProvider> requestIdProvider;
    private final BrickProvider<EventReporter3> eventReporter;

    public RawPaymentMethodsProviderFactory(PaymentComponentsFactory componentsFactory, BrickProvider<MobileBackendApi> mobileBackendApiProvider, BrickProvider<ShowSbpTokensFlag> showSbpTokensFlagProvider, BrickProvider<RequestIdProvider> requestIdProviderProvider, BrickProvider<EventReporter3> eventReporter3Provider) {
        this.componentsFactory = componentsFactory;
        this.mobileBackendApi = mobileBackendApiProvider;
        this.flag = showSbpTokensFlagProvider;
        this.requestIdProvider = requestIdProviderProvider;
        this.eventReporter = eventReporter3Provider;
    }

    public static RawPaymentMethodsProviderFactory create(PaymentComponentsFactory componentsFactory, BrickProvider<MobileBackendApi> mobileBackendApiProvider, BrickProvider<ShowSbpTokensFlag> showSbpTokensFlagProvider, BrickProvider<RequestIdProvider> requestIdProviderProvider, BrickProvider<EventReporter3> eventReporter3Provider) {
        return new RawPaymentMethodsProviderFactory(componentsFactory, mobileBackendApiProvider, showSbpTokensFlagProvider, requestIdProviderProvider, eventReporter3Provider);
    }

    /**
     * Builds from already resolved values. The result passes through
     * Providers.checkNotNullFromProvides before it is returned.
     */
    public static RawPaymentMethodsProvider newInstance(PaymentComponentsFactory componentsFactory, MobileBackendApi mobileBackendApi, ShowSbpTokensFlag showSbpTokensFlag, RequestIdProvider requestIdProvider, EventReporter3 eventReporter3) {
        return Providers.checkNotNullFromProvides(componentsFactory.createRawPaymentMethodsProvider(mobileBackendApi, showSbpTokensFlag, requestIdProvider, eventReporter3));
    }

    @Override
    public RawPaymentMethodsProvider get() {
        return newInstance(this.componentsFactory, this.mobileBackendApi.get(), this.flag.get(), this.requestIdProvider.get(), this.eventReporter.get());
    }
}
