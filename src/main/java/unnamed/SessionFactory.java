/*
 * Supplies SessionState for dependency injection. It resolves a ChatRequestHandler and a
 * ConfigData from their providers and passes both to the static newInstance, which constructs a
 * new SessionState on every get() call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SessionState> {
    /**
     * Holds the ChatRequestHandler provider, which get() resolves first.
     */
    private final Provider<ChatRequestHandler> sessionProvider;

    private final Provider<ConfigData> configProvider;

    private SessionFactory(Provider<ChatRequestHandler> handlerProvider, Provider<ConfigData> configProvider) {
        this.sessionProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(Provider<ChatRequestHandler> handlerProvider, Provider<ConfigData> configProvider) {
        return new SessionFactory(handlerProvider, configProvider);
    }

    public static SessionState newInstance(ChatRequestHandler handler, ConfigData config) {
        return new SessionState(handler, config);
    }

    @Override
    public SessionState get() {
        return newInstance(this.sessionProvider.get(), this.configProvider.get());
    }
}
