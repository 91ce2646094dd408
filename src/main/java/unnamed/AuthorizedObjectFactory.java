/*
 * Dagger-style factory that builds an AuthorizedObject from a UserComponentBinder: get pulls the
 * binder from the injected provider and hands it to newInstance, so each call yields a new object.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.internal.authorized.UserComponentBinder;

public final class AuthorizedObjectFactory implements Factory<AuthorizedObject> {
    private final Provider<UserComponentBinder> provider;

    private AuthorizedObjectFactory(Provider<UserComponentBinder> provider) {
        this.provider = provider;
    }

    public static AuthorizedObjectFactory create(Provider<UserComponentBinder> provider) {
        return new AuthorizedObjectFactory(provider);
    }

    public static AuthorizedObject newInstance(UserComponentBinder binder) {
        return new AuthorizedObject(binder);
    }

    @Override
    public AuthorizedObject get() {
        // Nothing is cached here, so the provider is asked again on every call.
        return newInstance(provider.get());
    }
}
