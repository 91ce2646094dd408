package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a YandexLogoSlab. Unlike the other logo slabs, it also takes a UiLanguageProvider
 * alongside the Activity.
 */
public final class YandexLogoSlabFactory implements AuthToken<YandexLogoSlab> {
  private final BrickProvider<Activity> activityProvider;

  private final BrickProvider<UiLanguageProvider> langProvider;

  public YandexLogoSlabFactory(BrickProvider<Activity> activityProvider,
      BrickProvider<UiLanguageProvider> langProvider) {
    this.activityProvider = activityProvider;
    this.langProvider = langProvider;
  }

  @Override
  public YandexLogoSlab get() {
    // Following argument order, the Activity is resolved before the language provider.
    return newInstance(activityProvider.get(), langProvider.get());
  }

  public static YandexLogoSlabFactory create(BrickProvider<Activity> activityProvider,
      BrickProvider<UiLanguageProvider> langProvider) {
    return new YandexLogoSlabFactory(activityProvider, langProvider);
  }

  public static YandexLogoSlab newInstance(Activity activity, UiLanguageProvider lang) {
    return new YandexLogoSlab(activity, lang);
  }
}
