package unnamed;

import com.yandex.messaging.isolated.IsolatedRouter;

/**
 * Produces a MessengerNavigator from an IsolatedRouter through IsolatedRouterModule.
 */
public final class IsolatedControllerFactory implements AuthToken<MessengerNavigator> {
    private final InstanceProvider<IsolatedRouter> isolatedProvider;

    private IsolatedControllerFactory(InstanceProvider<IsolatedRouter> isolatedProvider) {
        this.isolatedProvider = isolatedProvider;
    }

    public static IsolatedControllerFactory create(InstanceProvider<IsolatedRouter> isolatedProvider) {
        return new IsolatedControllerFactory(isolatedProvider);
    }

    public static MessengerNavigator provide(IsolatedRouter isolatedRouter) {
        MessengerNavigator navigator = IsolatedRouterModule.INSTANCE.provideIsolatedRouter(isolatedRouter);
        return Providers.checkNotNull(navigator);
    }

    @Override
    public MessengerNavigator get() {
        // The router is fetched again on each get and passed to the module.
        return provide(isolatedProvider.get());
    }
}
