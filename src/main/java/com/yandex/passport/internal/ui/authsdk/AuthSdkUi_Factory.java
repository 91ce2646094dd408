/*
 * Assembles AuthSdkUi objects for dependency injection from five providers: the Activity, the
 * error slab UI, application details, analytical identifiers and the clipboard controller. get()
 * resolves every provider on each call, in the order of the constructor's parameters, and hands
 * the results to newInstance, which only calls the AuthSdkUi constructor. create() is the static
 * entry point that wraps the five providers into a factory.
 */
package com.yandex.passport.internal.ui.authsdk;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.clipboard.ClipboardController;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi;


public final class AuthSdkUi_Factory implements Factory<AuthSdkUi> {
  /**
   * The dependencies are kept as providers and resolved only inside get(), so building the factory
   * itself creates none of them.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<ErrorSlabUi> errorSlabUiProvider;

  private final Provider<ApplicationDetailsProvider> commonProvider;

  private final Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider;

  private final Provider<ClipboardController> clipboardProvider;

  public AuthSdkUi_Factory(Provider<Activity> activityProvider,
      Provider<ErrorSlabUi> errorSlabUiProvider,
      Provider<ApplicationDetailsProvider> commonProvider,
      Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider,
      Provider<ClipboardController> clipboardProvider) {
    this.activityProvider = activityProvider;
    this.errorSlabUiProvider = errorSlabUiProvider;
    this.commonProvider = commonProvider;
    this.analyticalIdentifiersProvider = analyticalIdentifiersProvider;
    this.clipboardProvider = clipboardProvider;
  }

  @Override
  public AuthSdkUi get() {
    return newInstance(activityProvider.get(), errorSlabUiProvider.get(), commonProvider.get(), analyticalIdentifiersProvider.get(), clipboardProvider.get());
  }

  public static AuthSdkUi_Factory create(Provider<Activity> activityProvider,
      Provider<ErrorSlabUi> errorSlabUiProvider,
      Provider<ApplicationDetailsProvider> commonProvider,
      Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider,
      Provider<ClipboardController> clipboardProvider) {
    return new AuthSdkUi_Factory(activityProvider, errorSlabUiProvider, commonProvider, analyticalIdentifiersProvider, clipboardProvider);
  }

  /**
   * Static, so callers that already hold all five objects can build an AuthSdkUi without going
   * through providers; a failure in any provider inside get() propagates, and then no AuthSdkUi is
   * built.
   */
  public static AuthSdkUi newInstance(Activity activity, ErrorSlabUi errorSlabUi,
      ApplicationDetailsProvider common, AnalyticalIdentifiersProvider analyticalIdentifiersProvider,
      ClipboardController clipboard) {
    return new AuthSdkUi(activity, errorSlabUi, common, analyticalIdentifiersProvider, clipboard);
  }
}
