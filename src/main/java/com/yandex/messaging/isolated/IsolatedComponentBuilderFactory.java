/*
 * Supplies IsolatedRouter.NavigationDelegate for dependency injection by delegating to
 * IsolatedChatModule. A single stateless instance is shared through a lazily initialised holder.
 */
package com.yandex.messaging.isolated;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class IsolatedComponentBuilderFactory implements Factory<IsolatedRouter.NavigationDelegate> {

    /**
     * The nested holder is initialised only on first access to getInstance(), and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        static final IsolatedComponentBuilderFactory instance = new IsolatedComponentBuilderFactory();
    }

    public static IsolatedComponentBuilderFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static IsolatedRouter.NavigationDelegate provideComponentBuilder() {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null delegate.
        return Preconditions.checkNotNullFromProvides(IsolatedChatModule.INSTANCE.provideNavigationDelegate());
    }

    @Override
    public IsolatedRouter.NavigationDelegate get() {
        return provideComponentBuilder();
    }
}
