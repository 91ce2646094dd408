/*
 * Dagger-style factory for EnvironmentBoundService, pairing a MessengerNavigator with the
 * MessengerEnvironment; get pulls both from their providers and passes them to newInstance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.MessengerEnvironment;

public final class EnvironmentBoundServiceFactory implements Factory<EnvironmentBoundService> {
    private final Provider<MessengerNavigator> sourceProvider;
    private final Provider<MessengerEnvironment> environmentProvider;

    private EnvironmentBoundServiceFactory(Provider<MessengerNavigator> sourceProvider, Provider<MessengerEnvironment> environmentProvider) {
        this.sourceProvider = sourceProvider;
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentBoundServiceFactory create(Provider<MessengerNavigator> sourceProvider, Provider<MessengerEnvironment> environmentProvider) {
        return new EnvironmentBoundServiceFactory(sourceProvider, environmentProvider);
    }

    /**
     * Static entry for callers that already hold both dependencies, bypassing the providers.
     */
    public static EnvironmentBoundService newInstance(MessengerNavigator source, MessengerEnvironment environment) {
        return new EnvironmentBoundService(source, environment);
    }

    @Override
    public EnvironmentBoundService get() {
        // Both providers are queried on every call and a new service is built each time; this
        // factory caches nothing.
        return newInstance(this.sourceProvider.get(), this.environmentProvider.get());
    }
}
