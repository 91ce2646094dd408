/*
 * Gathers the Activity, strings, coroutine scopes and the other Sloth collaborators, and builds a
 * SlothUiDependenciesProvider from them. Each input arrives through its own Provider and is
 * resolved only when get() runs. The static provide() then constructs a new instance from the
 * resolved values. create() and the constructor only store the providers, so building the factory
 * triggers no work in any of them.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.common.AndroidApplicationDetails;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.sloth.ui.dependencies.SlothRouter;
import com.yandex.passport.sloth.SlothScope;
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder;


public final class UserMenuViewModelFactory implements Factory<SlothUiDependenciesProvider> {
  private final Provider<Activity> activity;

  private final Provider<SlothStringsHolder> stringsHolder;

  /**
   * Supplies the CoroutineScopes instance, which is passed third to the
   * SlothUiDependenciesProvider constructor.
   */
  private final Provider<CoroutineScopes> coroutineContextProvider;

  /**
   * Supplies the UserMenuDummyAction that is handed to the built dependencies provider.
   */
  private final Provider<UserMenuDummyAction> dummyAction;

  private final Provider<SlothScope> slothScope;

  private final Provider<SlothNetworkStatus> networkStatus;

  private final Provider<AndroidApplicationDetails> applicationDetails;

  private final Provider<SlothRouter> router;

  public UserMenuViewModelFactory(Provider<Activity> activity,
      Provider<SlothStringsHolder> stringsHolder,
      Provider<CoroutineScopes> coroutineContextProvider,
      Provider<UserMenuDummyAction> dummyAction, Provider<SlothScope> slothScope,
      Provider<SlothNetworkStatus> networkStatus,
      Provider<AndroidApplicationDetails> applicationDetails,
      Provider<SlothRouter> router) {
    this.activity = activity;
    this.stringsHolder = stringsHolder;
    this.coroutineContextProvider = coroutineContextProvider;
    this.dummyAction = dummyAction;
    this.slothScope = slothScope;
    this.networkStatus = networkStatus;
    this.applicationDetails = applicationDetails;
    this.router = router;
  }

  @Override
  public SlothUiDependenciesProvider get() {
    // All eight providers are resolved in constructor order, Activity first and router last. If
    // one throws, the later ones are not asked and no SlothUiDependenciesProvider is built. The
    // argument order must match provide() and the SlothUiDependenciesProvider constructor, since
    // several of these parameters sit side by side.
    return provide(activity.get(), stringsHolder.get(), coroutineContextProvider.get(), dummyAction.get(), slothScope.get(), networkStatus.get(), applicationDetails.get(), router.get());
  }

  public static UserMenuViewModelFactory create(Provider<Activity> activity,
      Provider<SlothStringsHolder> stringsHolder,
      Provider<CoroutineScopes> coroutineContextProvider,
      Provider<UserMenuDummyAction> dummyAction, Provider<SlothScope> slothScope,
      Provider<SlothNetworkStatus> networkStatus,
      Provider<AndroidApplicationDetails> applicationDetails,
      Provider<SlothRouter> router) {
    return new UserMenuViewModelFactory(activity, stringsHolder, coroutineContextProvider, dummyAction, slothScope, networkStatus, applicationDetails, router);
  }

  public static SlothUiDependenciesProvider provide(Activity activity,
      SlothStringsHolder stringsHolder,
      CoroutineScopes coroutineContextProvider, UserMenuDummyAction dummyAction,
      SlothScope slothScope, SlothNetworkStatus networkStatus,
      AndroidApplicationDetails applicationDetails, SlothRouter router) {
    // Constructs a new instance on every call, passing the arguments through by position,
    // unchanged.
    return new SlothUiDependenciesProvider(activity, stringsHolder, coroutineContextProvider, dummyAction, slothScope, networkStatus, applicationDetails, router);
  }
}
