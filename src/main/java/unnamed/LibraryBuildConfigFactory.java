/*
 * Supplies the payment SDK's library build config to the dependency graph. get() reads the current
 * environment from its provider and passes it, with the components factory, to the static
 * newInstance, which creates the config and checks it for null. create and the constructor only
 * store the two inputs.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;

/**
 * The graph's provider of the build config: each get() resolves the providers and calls
 * PaymentComponentsFactory.createLibraryBuildConfig again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class LibraryBuildConfigFactory implements Factory<LibraryBuildConfig> {
    private final PaymentComponentsFactory componentsFactory;
    private final Provider<PaymentSdkEnvironment> environment;

    public LibraryBuildConfigFactory(PaymentComponentsFactory componentsFactory, Provider<PaymentSdkEnvironment> environmentProvider) {
        this.componentsFactory = componentsFactory;
        this.environment = environmentProvider;
    }

    public static LibraryBuildConfigFactory create(PaymentComponentsFactory componentsFactory, Provider<PaymentSdkEnvironment> environmentProvider) {
        return new LibraryBuildConfigFactory(componentsFactory, environmentProvider);
    }

    public static LibraryBuildConfig newInstance(PaymentComponentsFactory componentsFactory, PaymentSdkEnvironment environment) {
        // checkNotNullFromProvides throws a NullPointerException when createLibraryBuildConfig
        // returns null, so a null never reaches the graph.
        return Preconditions.checkNotNullFromProvides(componentsFactory.createLibraryBuildConfig(environment));
    }

    @Override
    public LibraryBuildConfig get() {
        return newInstance(this.componentsFactory, this.environment.get());
    }
}
