/*
 * Assembles a RoundaboutInnerSlab from the inner UI, the bouncer wish source, the three logo slabs
 * (white-label, Yandex and custom) and PassportProperties. The constructor and create() only store
 * the six providers. Each get() resolves all of them and passes the results to newInstance, which
 * forwards them unchanged to the constructor. All three logo slab providers are called on every
 * get(), because the slab takes each logo as its own constructor argument.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


public final class RoundaboutInnerSlabFactory implements Factory<RoundaboutInnerSlab> {
  private final Provider<RoundaboutInnerUi> innerUiProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  private final Provider<WhiteLabelLogoSlab> whiteLabelLogoSlabProvider;

  private final Provider<YandexLogoSlab> yandexLogoSlabProvider;

  private final Provider<CustomLogoSlab> customLogoSlabProvider;

  private final Provider<PassportProperties> propertiesProvider;

  public RoundaboutInnerSlabFactory(Provider<RoundaboutInnerUi> innerUiProvider,
      Provider<BouncerWishSource> wishSourceProvider,
      Provider<WhiteLabelLogoSlab> whiteLabelLogoSlabProvider,
      Provider<YandexLogoSlab> yandexLogoSlabProvider, Provider<CustomLogoSlab> customLogoSlabProvider,
      Provider<PassportProperties> propertiesProvider) {
    this.innerUiProvider = innerUiProvider;
    this.wishSourceProvider = wishSourceProvider;
    this.whiteLabelLogoSlabProvider = whiteLabelLogoSlabProvider;
    this.yandexLogoSlabProvider = yandexLogoSlabProvider;
    this.customLogoSlabProvider = customLogoSlabProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public RoundaboutInnerSlab get() {
    // Java evaluates arguments left to right, so the providers run in a fixed order, from
    // innerUiProvider first to propertiesProvider last. If one of them throws, the later providers
    // are never called and no slab is returned.
    return newInstance(innerUiProvider.get(), wishSourceProvider.get(), whiteLabelLogoSlabProvider.get(),
        yandexLogoSlabProvider.get(), customLogoSlabProvider.get(), propertiesProvider.get());
  }

  public static RoundaboutInnerSlabFactory create(Provider<RoundaboutInnerUi> innerUiProvider,
      Provider<BouncerWishSource> wishSourceProvider,
      Provider<WhiteLabelLogoSlab> whiteLabelLogoSlabProvider,
      Provider<YandexLogoSlab> yandexLogoSlabProvider, Provider<CustomLogoSlab> customLogoSlabProvider,
      Provider<PassportProperties> propertiesProvider) {
    return new RoundaboutInnerSlabFactory(innerUiProvider, wishSourceProvider, whiteLabelLogoSlabProvider,
        yandexLogoSlabProvider, customLogoSlabProvider, propertiesProvider);
  }

  public static RoundaboutInnerSlab newInstance(RoundaboutInnerUi innerUi, BouncerWishSource wishSource,
      WhiteLabelLogoSlab whiteLabelLogoSlab, YandexLogoSlab yandexLogoSlab, CustomLogoSlab customLogoSlab,
      PassportProperties properties) {
    return new RoundaboutInnerSlab(innerUi, wishSource, whiteLabelLogoSlab, yandexLogoSlab, customLogoSlab, properties);
  }
}
