/*
 * Builds a new IsolatedRouter on every get() from five providers: the permission policy, the
 * hosting Fragment, the navigation delegate, the URI handler and the app features. The providers
 * are called fresh each time and their values are passed positionally to the router constructor.
 */
package com.yandex.messaging.isolated;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.fragment.app.Fragment;

import unnamed.AppFeatures;
import unnamed.ChatPermissionPolicy;
import unnamed.UriHandler;

public final class IsolatedComponentFactory implements Factory<IsolatedRouter> {
    /**
     * Holds the UriHandler provider, passed fourth to the router.
     */
    private final Provider<UriHandler> dependencyProvider;
    /**
     * Holds the NavigationDelegate provider, passed third to the router.
     */
    private final Provider<IsolatedRouter.NavigationDelegate> builderProvider;
    /**
     * Holds the ChatPermissionPolicy provider, passed first.
     */
    private final Provider<ChatPermissionPolicy> hostProvider;
    /**
     * Holds the AppFeatures provider, passed last.
     */
    private final Provider<AppFeatures> settingsProvider;
    private final Provider<Fragment> fragmentProvider;

    /**
     * Constructor, create() and createComponent all use the order policy, fragment, delegate,
     * handler, features, which differs from the field declaration order.
     */
    private IsolatedComponentFactory(Provider<ChatPermissionPolicy> hostProvider,
                                     Provider<Fragment> fragmentProvider,
                                     Provider<IsolatedRouter.NavigationDelegate> builderProvider,
                                     Provider<UriHandler> dependencyProvider,
                                     Provider<AppFeatures> settingsProvider) {
        this.hostProvider = hostProvider;
        this.fragmentProvider = fragmentProvider;
        this.builderProvider = builderProvider;
        this.dependencyProvider = dependencyProvider;
        this.settingsProvider = settingsProvider;
    }

    public static IsolatedComponentFactory create(Provider<ChatPermissionPolicy> hostProvider,
                                                  Provider<Fragment> fragmentProvider,
                                                  Provider<IsolatedRouter.NavigationDelegate> builderProvider,
                                                  Provider<UriHandler> dependencyProvider,
                                                  Provider<AppFeatures> settingsProvider) {
        return new IsolatedComponentFactory(hostProvider, fragmentProvider, builderProvider, dependencyProvider, settingsProvider);
    }

    public static IsolatedRouter createComponent(ChatPermissionPolicy host,
                                                 Fragment fragment,
                                                 IsolatedRouter.NavigationDelegate builder,
                                                 UriHandler dependency,
                                                 AppFeatures settings) {
        return new IsolatedRouter(host, fragment, builder, dependency, settings);
    }

    @Override
    public IsolatedRouter get() {
        // A new router is constructed per call, so two get() calls yield two routers, even if the
        // providers return the same dependencies.
        return createComponent(this.hostProvider.get(), this.fragmentProvider.get(), this.builderProvider.get(), this.dependencyProvider.get(), this.settingsProvider.get());
    }
}
