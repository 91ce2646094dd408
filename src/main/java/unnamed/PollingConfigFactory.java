/*
 * create and the constructor only store the two dependencies; the work happens in newInstance,
 * which get and other generated code can call directly.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;
import com.yandex.xplat.payment.sdk.PollingConfig;

/**
 * The graph's provider of the polling config: each get() resolves the providers and calls
 * PaymentComponentsFactory.createPollingConfig again; PaymentSdkComponent2 wraps it with DoubleCheck.provider.
 */
public final class PollingConfigFactory implements Factory<PollingConfig> {
    private final PaymentComponentsFactory componentsFactory;
    /**
     * Held as a provider so the build config is fetched only when get runs.
     */
    private final Provider<LibraryBuildConfig> libraryBuildConfig;

    public PollingConfigFactory(PaymentComponentsFactory componentsFactory, Provider<LibraryBuildConfig> libraryBuildConfigProvider) {
        this.componentsFactory = componentsFactory;
        this.libraryBuildConfig = libraryBuildConfigProvider;
    }

    public static PollingConfigFactory create(PaymentComponentsFactory componentsFactory, Provider<LibraryBuildConfig> libraryBuildConfigProvider) {
        return new PollingConfigFactory(componentsFactory, libraryBuildConfigProvider);
    }

    public static PollingConfig newInstance(PaymentComponentsFactory componentsFactory, LibraryBuildConfig libraryBuildConfig) {
        // A null from createPollingConfig throws here instead of entering the graph, since a
        // provides method is treated as non-null.
        return Preconditions.checkNotNullFromProvides(componentsFactory.createPollingConfig(libraryBuildConfig));
    }

    @Override
    public PollingConfig get() {
        return newInstance(this.componentsFactory, this.libraryBuildConfig.get());
    }
}
