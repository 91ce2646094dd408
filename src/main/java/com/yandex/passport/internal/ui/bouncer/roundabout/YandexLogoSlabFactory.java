/*
 * Builds a YandexLogoSlab from an Activity and a UiLanguageProvider. get() resolves the Activity
 * first and the language provider second, then passes both to newInstance, which calls the
 * constructor. create() wraps the two providers into a factory for Dagger's object graph.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;


public final class YandexLogoSlabFactory implements Factory<YandexLogoSlab> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the UiLanguageProvider that the slab receives as its lang argument.
   */
  private final Provider<UiLanguageProvider> langProvider;

  public YandexLogoSlabFactory(Provider<Activity> activityProvider,
      Provider<UiLanguageProvider> langProvider) {
    this.activityProvider = activityProvider;
    this.langProvider = langProvider;
  }

  @Override
  public YandexLogoSlab get() {
    return newInstance(activityProvider.get(), langProvider.get());
  }

  public static YandexLogoSlabFactory create(Provider<Activity> activityProvider,
      Provider<UiLanguageProvider> langProvider) {
    return new YandexLogoSlabFactory(activityProvider, langProvider);
  }

  public static YandexLogoSlab newInstance(Activity activity, UiLanguageProvider lang) {
    return new YandexLogoSlab(activity, lang);
  }
}
