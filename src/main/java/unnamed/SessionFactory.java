package unnamed;

/**
 * Builds a fresh SessionState on every get(), pulling a handler and a config from their providers
 * each time; nothing is cached here.
 */
public final class SessionFactory implements AuthToken<SessionState> {
    private final InstanceProvider<ChatRequestHandler> sessionProvider;

    private final InstanceProvider<ConfigData> configProvider;

    private SessionFactory(InstanceProvider<ChatRequestHandler> handlerProvider, InstanceProvider<ConfigData> configProvider) {
        this.sessionProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(InstanceProvider<ChatRequestHandler> handlerProvider, InstanceProvider<ConfigData> configProvider) {
        return new SessionFactory(handlerProvider, configProvider);
    }

    /**
     * Static so callers holding both values can skip the providers.
     */
    public static SessionState newInstance(ChatRequestHandler handler, ConfigData config) {
        return new SessionState(handler, config);
    }

    @Override
    public SessionState get() {
        return newInstance(this.sessionProvider.get(), this.configProvider.get());
    }
}
