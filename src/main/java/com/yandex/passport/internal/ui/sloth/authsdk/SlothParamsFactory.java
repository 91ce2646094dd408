/*
 * Exposes the SlothParams held by an AuthSdkComponent as a Factory. Both get() and the static
 * provide() read the params from the component on every call, and a null result throws a
 * NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.sloth.data.SlothParams;


public final class SlothParamsFactory implements Factory<SlothParams> {
  private final AuthSdkComponent component;

  public SlothParamsFactory(AuthSdkComponent component) {
    this.component = component;
  }

  @Override
  public SlothParams get() {
    return provide(component);
  }

  public static SlothParamsFactory create(AuthSdkComponent component) {
    return new SlothParamsFactory(component);
  }

  public static SlothParams provide(AuthSdkComponent component) {
    return Preconditions.checkNotNull(component.getSlothParams());
  }
}
