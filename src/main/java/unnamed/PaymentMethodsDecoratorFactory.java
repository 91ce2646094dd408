/*
 * Supplies a PaymentMethodsDecorator to the dependency graph. The constructor and create only
 * store the components factory and four providers, and read none of them. Building goes through
 * newInstance, which hands the resolved values to createPaymentMethodsDecorator and rejects a null
 * result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.data.BrowserCard;
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter;
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel;

import java.util.List;

/**
 * The graph's provider of the method list decorators: each get() resolves the providers and calls
 * PaymentComponentsFactory.createPaymentMethodsDecorator again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class PaymentMethodsDecoratorFactory implements Factory<PaymentMethodsDecorator> {
    /**
     * Held directly rather than through a Provider, so every decorator is built by this same
     * instance.
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<GooglePaymentModel.AvailabilityChecker> availabilityChecker;
    /**
     * In get() this Boolean is unboxed to newInstance's boolean parameter, so a null from the
     * provider throws NullPointerException there.
     */
    private final Provider<Boolean> enableCashPayments;
    private final Provider<List<BrowserCard>> browserCards;
    private final Provider<PaymentMethodsFilter> paymentMethodsFilter;

    public PaymentMethodsDecoratorFactory(PaymentComponentsFactory componentsFactory, Provider<GooglePaymentModel.AvailabilityChecker> availabilityCheckerProvider, Provider<Boolean> enableCashPaymentsProvider, Provider<List<BrowserCard>> browserCardsProvider, Provider<PaymentMethodsFilter> paymentMethodsFilterProvider) {
        this.componentsFactory = componentsFactory;
        this.availabilityChecker = availabilityCheckerProvider;
        this.enableCashPayments = enableCashPaymentsProvider;
        this.browserCards = browserCardsProvider;
        this.paymentMethodsFilter = paymentMethodsFilterProvider;
    }

    /**
     * Works like the constructor and reads no provider yet.
     */
    public static PaymentMethodsDecoratorFactory create(PaymentComponentsFactory componentsFactory, Provider<GooglePaymentModel.AvailabilityChecker> availabilityCheckerProvider, Provider<Boolean> enableCashPaymentsProvider, Provider<List<BrowserCard>> browserCardsProvider, Provider<PaymentMethodsFilter> paymentMethodsFilterProvider) {
        return new PaymentMethodsDecoratorFactory(componentsFactory, availabilityCheckerProvider, enableCashPaymentsProvider, browserCardsProvider, paymentMethodsFilterProvider);
    }

    /**
     * Takes values that are already resolved, so it can be called without providers.
     * checkNotNullFromProvides throws NullPointerException if the decorator is null.
     */
    public static PaymentMethodsDecorator newInstance(PaymentComponentsFactory componentsFactory, GooglePaymentModel.AvailabilityChecker availabilityChecker, boolean enableCashPayments, List<BrowserCard> browserCards, PaymentMethodsFilter paymentMethodsFilter) {
        return Preconditions.checkNotNullFromProvides(componentsFactory.createPaymentMethodsDecorator(availabilityChecker, enableCashPayments, browserCards, paymentMethodsFilter));
    }

    @Override
    public PaymentMethodsDecorator get() {
        // Reads all four providers in argument order on each call and builds a new decorator, so
        // nothing is cached here.
        return newInstance(this.componentsFactory, this.availabilityChecker.get(), this.enableCashPayments.get(), this.browserCards.get(), this.paymentMethodsFilter.get());
    }
}
