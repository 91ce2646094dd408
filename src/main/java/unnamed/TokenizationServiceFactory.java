/*
 * This Dagger factory builds a TokenizationService through BindModule, giving it the backend API
 * and the event reporter. Both are read from their providers on each get.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.xplat.payment.sdk.DiehardBackendApi;
import com.yandex.xplat.payment.sdk.TokenizationService;

public final class TokenizationServiceFactory implements Factory<TokenizationService> {
    private final BindModule module;
    private final Provider<DiehardBackendApi> diehardBackendApi;
    private final Provider<PaymentEventReporter> eventReporter;

    public TokenizationServiceFactory(BindModule module, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<PaymentEventReporter> eventReporter3Provider) {
        this.module = module;
        this.diehardBackendApi = diehardBackendApiProvider;
        this.eventReporter = eventReporter3Provider;
    }

    public static TokenizationServiceFactory create(BindModule module, Provider<DiehardBackendApi> diehardBackendApiProvider, Provider<PaymentEventReporter> eventReporter3Provider) {
        return new TokenizationServiceFactory(module, diehardBackendApiProvider, eventReporter3Provider);
    }

    public static TokenizationService newInstance(BindModule module, DiehardBackendApi diehardBackendApi, PaymentEventReporter eventReporter3) {
        // A null returned by the module method makes this throw, rather than passing null on to
        // injection.
        return Preconditions.checkNotNullFromProvides(module.provideTokenizationService(diehardBackendApi, eventReporter3));
    }

    @Override
    public TokenizationService get() {
        // Each get calls the module again, so whether one service is shared depends on the module
        // and the providers, not on this factory.
        return newInstance(this.module, this.diehardBackendApi.get(), this.eventReporter.get());
    }
}
