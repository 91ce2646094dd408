package unnamed;

import com.yandex.messaging.MessengerEnvironment;

public final class EnvironmentBoundServiceFactory implements do1<EnvironmentBoundService> {
    private final JQ3<MessengerNavigator> sourceProvider;
    private final JQ3<MessengerEnvironment> environmentProvider;

    private EnvironmentBoundServiceFactory(JQ3<MessengerNavigator> sourceProvider, JQ3<MessengerEnvironment> environmentProvider) {
        this.sourceProvider = sourceProvider;
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentBoundServiceFactory create(JQ3<MessengerNavigator> sourceProvider, JQ3<MessengerEnvironment> environmentProvider) {
        return new EnvironmentBoundServiceFactory(sourceProvider, environmentProvider);
    }

    public static EnvironmentBoundService newInstance(MessengerNavigator source, MessengerEnvironment environment) {
        return new EnvironmentBoundService(source, environment);
    }

    @Override
    public EnvironmentBoundService get() {
        return newInstance(this.sourceProvider.get(), this.environmentProvider.get());
    }
}
