package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() creates a new ExperimentsOverrides from the current Context. The factory itself holds
 * only the provider, not a Context.
 */
public final class ExperimentsStorageFactory implements AuthToken<ExperimentsOverrides> {
    private final BrickProvider<Context> contextProvider;

    public ExperimentsStorageFactory(BrickProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExperimentsStorageFactory of(BrickProvider<Context> contextProvider) {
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
