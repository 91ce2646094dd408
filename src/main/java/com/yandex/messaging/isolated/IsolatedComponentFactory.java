package com.yandex.messaging.isolated;

import androidx.fragment.app.Fragment;

import unnamed.AppFeatures;
import unnamed.AuthToken;
import unnamed.ChatPermissionPolicy;
import unnamed.InstanceProvider;
import unnamed.IsolatedDependencies;

/**
 * Builds a new IsolatedRouter on every get(). It passes the Fragment that fragmentProvider returns
 * at that call, so each router is tied to the fragment current when it was built.
 */
public final class IsolatedComponentFactory implements AuthToken<IsolatedRouter> {
    private final InstanceProvider<IsolatedDependencies> dependencyProvider;
    private final InstanceProvider<IsolatedRouter.NavigationDelegate> builderProvider;
    private final InstanceProvider<ChatPermissionPolicy> hostProvider;
    private final InstanceProvider<AppFeatures> settingsProvider;
    private final InstanceProvider<Fragment> fragmentProvider;

    private IsolatedComponentFactory(InstanceProvider<ChatPermissionPolicy> hostProvider,
                                     InstanceProvider<Fragment> fragmentProvider,
                                     InstanceProvider<IsolatedRouter.NavigationDelegate> builderProvider,
                                     InstanceProvider<IsolatedDependencies> dependencyProvider,
                                     InstanceProvider<AppFeatures> settingsProvider) {
        this.hostProvider = hostProvider;
        this.fragmentProvider = fragmentProvider;
        this.builderProvider = builderProvider;
        this.dependencyProvider = dependencyProvider;
        this.settingsProvider = settingsProvider;
    }

    public static IsolatedComponentFactory create(InstanceProvider<ChatPermissionPolicy> hostProvider,
                                                  InstanceProvider<Fragment> fragmentProvider,
                                                  InstanceProvider<IsolatedRouter.NavigationDelegate> builderProvider,
                                                  InstanceProvider<IsolatedDependencies> dependencyProvider,
                                                  InstanceProvider<AppFeatures> settingsProvider) {
        return new IsolatedComponentFactory(hostProvider, fragmentProvider, builderProvider, dependencyProvider, settingsProvider);
    }

    /**
     * The argument order (permission policy, fragment, navigation delegate, dependencies,
     * features) is the order IsolatedRouter's constructor takes. Every type differs, so a swap
     * fails to compile.
     */
    public static IsolatedRouter createComponent(ChatPermissionPolicy host,
                                                 Fragment fragment,
                                                 IsolatedRouter.NavigationDelegate builder,
                                                 IsolatedDependencies dependency,
                                                 AppFeatures settings) {
        return new IsolatedRouter(host, fragment, builder, dependency, settings);
    }

    @Override
    public IsolatedRouter get() {
        // All five providers are asked again on each call, and no router is kept between calls.
        return createComponent(this.hostProvider.get(), this.fragmentProvider.get(), this.builderProvider.get(), this.dependencyProvider.get(), this.settingsProvider.get());
    }
}
