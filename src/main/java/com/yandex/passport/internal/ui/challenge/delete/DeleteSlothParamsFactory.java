/*
 * Supplies SlothParams by calling createSlothParams on the DeleteForeverController captured at
 * construction. get() delegates to the static provideSlothParams, so both routes share this call.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.sloth.data.SlothParams;


public final class DeleteSlothParamsFactory implements Factory<SlothParams> {

    private final DeleteForeverController component;

    public DeleteSlothParamsFactory(DeleteForeverController component) {
        this.component = component;
    }

    public static DeleteSlothParamsFactory create(DeleteForeverController component) {
        return new DeleteSlothParamsFactory(component);
    }

    public static SlothParams provideSlothParams(DeleteForeverController component) {
        // checkNotNull turns a null from the controller into an immediate NullPointerException
        // instead of injecting it.
        return Preconditions.checkNotNull(component.createSlothParams());
    }

    @Override
    public SlothParams get() {
        return provideSlothParams(component);
    }
}
