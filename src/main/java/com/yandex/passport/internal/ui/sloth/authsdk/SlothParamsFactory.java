package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Supplies the SlothParams held by an AuthSdkComponent. Each get() reads the component again
 * instead of keeping the first value.
 */
public final class SlothParamsFactory implements AuthToken<SlothParams> {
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
    return Providers.checkNotNull(component.getSlothParams());
  }
}
