/*
 * A Dagger factory binding for a MobileBackendApi that a PaymentComponentsFactory module builds
 * from eleven inputs. The constructor stores the module and one Provider per input, and create
 * mirrors it. newInstance holds the construction itself, so it can be called directly with values
 * already resolved. get bridges the two: it unwraps each Provider in declaration order and passes
 * the values to newInstance unchanged.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;
import com.yandex.xplat.payment.sdk.MobileBackendApi;

/**
 * The graph's provider of the mobile backend client: each get() resolves the providers and calls
 * PaymentComponentsFactory.createMobileBackendApi again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class MobileBackendApiFactory implements Factory<MobileBackendApi> {
    /**
     * The module whose createMobileBackendApi builds the client; it is held directly, not through
     * a Provider, and reused on every call.
     */
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<Context> context;
    private final Provider<Payer> payer;
    private final Provider<Merchant> merchant;
    /**
     * These Boolean providers are unboxed when get passes them to newInstance's primitive
     * parameters, so a provider returning null throws NullPointerException there.
     */
    private final Provider<Boolean> exchangeOauthToken;
    private final Provider<Boolean> forceCvv;
    private final Provider<String> passportToken;
    private final Provider<String> partition;
    private final Provider<LibraryBuildConfig> libraryBuildConfig;
    private final Provider<ConsoleLoggingMode> consoleLoggingMode;
    private final Provider<PaymentEventReporter> eventReporter;
    private final Provider<RequestInterceptor> requestInterceptor;

    /**
     * Only stores the references; no provider is called until get.
     */
    public MobileBackendApiFactory(PaymentComponentsFactory componentsFactory, Provider<Context> contextProvider, Provider<Payer> payerProvider, Provider<Merchant> merchantProvider, Provider<Boolean> exchangeOauthTokenProvider, Provider<Boolean> forceCvvProvider, Provider<String> passportTokenProvider, Provider<String> partitionProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<RequestInterceptor> requestInterceptorProvider) {
        this.componentsFactory = componentsFactory;
        this.context = contextProvider;
        this.payer = payerProvider;
        this.merchant = merchantProvider;
        this.exchangeOauthToken = exchangeOauthTokenProvider;
        this.forceCvv = forceCvvProvider;
        this.passportToken = passportTokenProvider;
        this.partition = partitionProvider;
        this.libraryBuildConfig = libraryBuildConfigProvider;
        this.consoleLoggingMode = consoleLoggingModeProvider;
        this.eventReporter = eventReporterProvider;
        this.requestInterceptor = requestInterceptorProvider;
    }

    /**
     * A static wrapper over the constructor with the same argument order.
     */
    public static MobileBackendApiFactory create(PaymentComponentsFactory componentsFactory, Provider<Context> contextProvider, Provider<Payer> payerProvider, Provider<Merchant> merchantProvider, Provider<Boolean> exchangeOauthTokenProvider, Provider<Boolean> forceCvvProvider, Provider<String> passportTokenProvider, Provider<String> partitionProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider, Provider<ConsoleLoggingMode> consoleLoggingModeProvider, Provider<PaymentEventReporter> eventReporterProvider, Provider<RequestInterceptor> requestInterceptorProvider) {
        return new MobileBackendApiFactory(componentsFactory, contextProvider, payerProvider, merchantProvider, exchangeOauthTokenProvider, forceCvvProvider, passportTokenProvider, partitionProvider, libraryBuildConfigProvider, consoleLoggingModeProvider, eventReporterProvider, requestInterceptorProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if createMobileBackendApi returns null,
     * so a null client never leaves this factory.
     */
    public static MobileBackendApi newInstance(PaymentComponentsFactory componentsFactory, Context context, Payer payer, Merchant merchant, boolean exchangeOauthToken, boolean forceCvv, String passportToken, String partition, LibraryBuildConfig libraryBuildConfig, ConsoleLoggingMode consoleLoggingMode, PaymentEventReporter eventReporter, RequestInterceptor requestInterceptor) {
        return Preconditions.checkNotNullFromProvides(componentsFactory.createMobileBackendApi(context, payer, merchant, exchangeOauthToken, forceCvv, passportToken, partition, libraryBuildConfig, consoleLoggingMode, eventReporter, requestInterceptor));
    }

    @Override
    public MobileBackendApi get() {
        // Every provider's get runs here, in field order, on each call. For example, two calls to
        // this method call payer.get twice and createMobileBackendApi twice.
        return newInstance(this.componentsFactory, this.context.get(), this.payer.get(), this.merchant.get(), this.exchangeOauthToken.get(), this.forceCvv.get(), this.passportToken.get(), this.partition.get(), this.libraryBuildConfig.get(), this.consoleLoggingMode.get(), this.eventReporter.get(), this.requestInterceptor.get());
    }
}
