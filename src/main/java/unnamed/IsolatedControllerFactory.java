/*
 * Supplies MessengerNavigator by resolving an IsolatedRouter and passing it to
 * IsolatedRouterModule.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.messaging.isolated.IsolatedRouter;

public final class IsolatedControllerFactory implements Factory<MessengerNavigator> {
    private final Provider<IsolatedRouter> isolatedProvider;

    private IsolatedControllerFactory(Provider<IsolatedRouter> isolatedProvider) {
        this.isolatedProvider = isolatedProvider;
    }

    public static IsolatedControllerFactory create(Provider<IsolatedRouter> isolatedProvider) {
        return new IsolatedControllerFactory(isolatedProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so get
     * never yields null.
     */
    public static MessengerNavigator provide(IsolatedRouter isolatedRouter) {
        MessengerNavigator navigator = IsolatedRouterModule.INSTANCE.provideIsolatedRouter(isolatedRouter);
        return Preconditions.checkNotNullFromProvides(navigator);
    }

    @Override
    public MessengerNavigator get() {
        return provide(isolatedProvider.get());
    }
}
