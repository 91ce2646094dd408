/*
 * Makes ExperimentsOverrides from an Android Context. get() asks the provider for the Context on
 * each call and passes it to create, which constructs a new ExperimentsOverrides. Repeated get()
 * calls therefore never return the same object.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;


public final class ExperimentsStorageFactory implements Factory<ExperimentsOverrides> {
    private final Provider<Context> contextProvider;

    public ExperimentsStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExperimentsStorageFactory of(Provider<Context> contextProvider) {
        return new ExperimentsStorageFactory(contextProvider);
    }

    public static ExperimentsOverrides create(Context context) {
        return new ExperimentsOverrides(context);
    }

    @Override
    public ExperimentsOverrides get() {
        return create(contextProvider.get());
    }
}
