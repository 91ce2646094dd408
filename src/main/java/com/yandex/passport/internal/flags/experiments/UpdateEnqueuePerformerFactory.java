/*
 * Produces ExperimentsUpdater.UpdateEnqueuePerformer from an Android Context, CoroutineDispatchers
 * and CoroutineScopes. Construction only stores the providers. get() resolves them in context,
 * dispatchers, scopes order and forwards them through create to the performer's constructor. Each
 * get() makes a new performer, which receives whatever dispatcher and scope objects those
 * providers return.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater.UpdateEnqueuePerformer;


public final class UpdateEnqueuePerformerFactory implements Factory<UpdateEnqueuePerformer> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatchers> dispatcherProvider;
    /**
     * Last argument; its value goes to create's coroutineScopes parameter.
     */
    private final Provider<CoroutineScopes> coroutineScopeProvider;

    public UpdateEnqueuePerformerFactory(
            Provider<Context> contextProvider,
            Provider<CoroutineDispatchers> dispatcherProvider,
            Provider<CoroutineScopes> coroutineScopeProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static UpdateEnqueuePerformerFactory of(
            Provider<Context> contextProvider,
            Provider<CoroutineDispatchers> dispatcherProvider,
            Provider<CoroutineScopes> coroutineScopeProvider) {
        return new UpdateEnqueuePerformerFactory(contextProvider, dispatcherProvider, coroutineScopeProvider);
    }

    public static UpdateEnqueuePerformer create(
            Context context,
            CoroutineDispatchers dispatchers,
            CoroutineScopes coroutineScopes) {
        // The performer is constructed with a plain new and no ExperimentsUpdater instance. Java
        // allows this only because UpdateEnqueuePerformer is a static nested type.
        return new UpdateEnqueuePerformer(context, dispatchers, coroutineScopes);
    }

    @Override
    public UpdateEnqueuePerformer get() {
        // Providers are asked left to right, context first. A provider that throws ends the call
        // before any performer exists.
        return create(
                contextProvider.get(),
                dispatcherProvider.get(),
                coroutineScopeProvider.get()
        );
    }
}
