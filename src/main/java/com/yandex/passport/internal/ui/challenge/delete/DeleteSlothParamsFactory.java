package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.sloth.data.SlothParams;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Calls createSlothParams() on the controller for every get(). This class keeps no result between
 * calls.
 */
public final class DeleteSlothParamsFactory implements AuthToken<SlothParams> {

    private final DeleteForeverController component;

    public DeleteSlothParamsFactory(DeleteForeverController component) {
        this.component = component;
    }

    public static DeleteSlothParamsFactory create(DeleteForeverController component) {
        return new DeleteSlothParamsFactory(component);
    }

    public static SlothParams provideSlothParams(DeleteForeverController component) {
        return Providers.checkNotNull(component.createSlothParams());
    }

    @Override
    public SlothParams get() {
        return provideSlothParams(component);
    }
}
