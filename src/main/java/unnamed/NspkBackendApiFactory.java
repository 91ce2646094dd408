/*
 * A Dagger factory: create wires up the PaymentComponentsFactory instance and five providers. On
 * each call, get resolves every provider and passes the values to newInstance in constructor
 * order. Callers can also call newInstance directly with ready values, bypassing the providers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;
import com.yandex.xplat.payment.sdk.NspkBackendApi;

/**
 * The graph's provider of the bank list client: each get() resolves the providers and calls
 * PaymentComponentsFactory.createNspkBackendApi again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class NspkBackendApiFactory implements Factory<NspkBackendApi> {
    /**
     * The object whose createNspkBackendApi does the building. It is held as an instance rather
     * than a provider, so it is never re-resolved.
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<Merchant> merchant;
    private final Provider<LibraryBuildConfig> libraryBuildConfig;
    private final Provider<ConsoleLoggingMode> consoleLoggingMode;
    private final Provider<RequestInterceptor> requestInterceptor;
    private final Provider<PaymentEventReporter> eventReporter;

    public NspkBackendApiFactory(PaymentComponentsFactory componentsFactory, Provider<Merchant> merchantProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<PaymentEventReporter> eventReporterProvider) {
        this.componentsFactory = componentsFactory;
        this.merchant = merchantProvider;
        this.libraryBuildConfig = libraryBuildConfigProvider;
        this.consoleLoggingMode = consoleLoggingModeProvider;
        this.requestInterceptor = requestInterceptorProvider;
        this.eventReporter = eventReporterProvider;
    }

    /**
     * Only stores the references; no provider is touched until get().
     */
    public static NspkBackendApiFactory create(PaymentComponentsFactory componentsFactory, Provider<Merchant> merchantProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<PaymentEventReporter> eventReporterProvider) {
        return new NspkBackendApiFactory(componentsFactory, merchantProvider, libraryBuildConfigProvider, consoleLoggingModeProvider, requestInterceptorProvider, eventReporterProvider);
    }

    public static NspkBackendApi newInstance(PaymentComponentsFactory componentsFactory, Merchant merchant, LibraryBuildConfig libraryBuildConfig, ConsoleLoggingMode consoleLoggingMode, RequestInterceptor requestInterceptor, PaymentEventReporter eventReporter) {
        // checkNotNullFromProvides throws a NullPointerException if createNspkBackendApi returns
        // null, so get() never hands out null.
        return Preconditions.checkNotNullFromProvides(componentsFactory.createNspkBackendApi(merchant, libraryBuildConfig, consoleLoggingMode, requestInterceptor, eventReporter));
    }

    @Override
    public NspkBackendApi get() {
        // Provider values are fetched in the order of newInstance's parameters; a provider that
        // throws stops creation before createNspkBackendApi runs.
        return newInstance(this.componentsFactory, this.merchant.get(), this.libraryBuildConfig.get(), this.consoleLoggingMode.get(), this.requestInterceptor.get(), this.eventReporter.get());
    }
}
