package unnamed;

import com.yandex.messaging.internal.authorized.UserComponentBinder;

public final class AuthorizedObjectFactory implements do1<AuthorizedObject> {
    private final JQ3<UserComponentBinder> provider;

    private AuthorizedObjectFactory(JQ3<UserComponentBinder> provider) {
        this.provider = provider;
    }

    public static AuthorizedObjectFactory create(JQ3<UserComponentBinder> provider) {
        return new AuthorizedObjectFactory(provider);
    }

    public static AuthorizedObject newInstance(UserComponentBinder binder) {
        return new AuthorizedObject(binder);
    }

    @Override
    public AuthorizedObject get() {
        return newInstance(provider.get());
    }
}
