/*
 * Connects the injection graph to PaymentComponentsFactory. create builds the factory from one
 * factory instance and nine providers. get reads every provider and hands the plain values to
 * newInstance, which makes the call and rejects a null result. Providers are read at each get(),
 * not at construction, so each client is built from whatever the providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;
import com.yandex.xplat.payment.sdk.DiehardBackendApi;

/**
 * The graph's provider of the card backend client: each get() resolves the providers and calls
 * PaymentComponentsFactory.createDiehardBackendApi again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class DiehardBackendApiFactory implements Factory<DiehardBackendApi> {
    /**
     * Held directly rather than through a provider, so the same instance serves every get().
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<LibraryBuildConfig> libraryBuildConfig;
    /**
     * The passport token and the partition are both String providers, told apart only by their
     * position; swapping the arguments still compiles but mixes them up.
     */
    private final Provider<String> passportToken;
    private final Provider<String> partition;
    private final Provider<ConsoleLoggingMode> consoleLoggingMode;
    private final Provider<PaymentEventReporter> eventReporter;
    private final Provider<RequestInterceptor> requestInterceptor;
    private final Provider<Context> context;
    private final Provider<Payer> payer;
    /**
     * The provider yields a boxed Boolean that is unboxed into newInstance's primitive parameter,
     * so a null from it throws NullPointerException.
     */
    private final Provider<Boolean> exchangeOauthToken;

    /**
     * Only stores the arguments and calls no provider, so building the factory starts no work.
     */
    public DiehardBackendApiFactory(PaymentComponentsFactory componentsFactory, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<String> passportTokenProvider, Provider<String> partitionProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<Context> contextProvider, Provider<Payer> payerProvider, Provider<Boolean> exchangeOauthTokenProvider) {
        this.componentsFactory = componentsFactory;
        this.libraryBuildConfig = libraryBuildConfigProvider;
        this.passportToken = passportTokenProvider;
        this.partition = partitionProvider;
        this.consoleLoggingMode = consoleLoggingModeProvider;
        this.eventReporter = eventReporterProvider;
        this.requestInterceptor = requestInterceptorProvider;
        this.context = contextProvider;
        this.payer = payerProvider;
        this.exchangeOauthToken = exchangeOauthTokenProvider;
    }

    /**
     * Same as the constructor; the argument order must match it exactly.
     */
    public static DiehardBackendApiFactory create(PaymentComponentsFactory componentsFactory, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<String> passportTokenProvider, Provider<String> partitionProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<Context> contextProvider, Provider<Payer> payerProvider, Provider<Boolean> exchangeOauthTokenProvider) {
        return new DiehardBackendApiFactory(componentsFactory, libraryBuildConfigProvider, passportTokenProvider, partitionProvider, consoleLoggingModeProvider, eventReporterProvider, requestInterceptorProvider, contextProvider, payerProvider, exchangeOauthTokenProvider);
    }

    /**
     * Usable without providers, for example in tests; checkNotNullFromProvides throws
     * NullPointerException if createDiehardBackendApi returns null.
     */
    public static DiehardBackendApi newInstance(PaymentComponentsFactory componentsFactory, LibraryBuildConfig libraryBuildConfig, String passportToken, String partition, ConsoleLoggingMode consoleLoggingMode, PaymentEventReporter eventReporter, RequestInterceptor requestInterceptor, Context context, Payer payer, boolean exchangeOauthToken) {
        return Preconditions.checkNotNullFromProvides(componentsFactory.createDiehardBackendApi(libraryBuildConfig, passportToken, partition, consoleLoggingMode, eventReporter, requestInterceptor, context, payer, exchangeOauthToken));
    }

    @Override
    public DiehardBackendApi get() {
        // Calls each provider once, in constructor order, and passes the values in the same order
        // that newInstance declares.
        return newInstance(this.componentsFactory, this.libraryBuildConfig.get(), this.passportToken.get(), this.partition.get(), this.consoleLoggingMode.get(), this.eventReporter.get(), this.requestInterceptor.get(), this.context.get(), this.payer.get(), this.exchangeOauthToken.get());
    }
}
