package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Top-level roundabout slab. It combines the inner slab, both the fullscreen and bottom-sheet UIs,
 * account processing, the wish source and two reporters.
 */
public final class RoundaboutSlabFactory implements AuthToken<RoundaboutSlab> {
  /**
   * Typed as BouncerActivity rather than plain Activity like the other roundabout factories, so a
   * BouncerActivity instance is required here.
   */
  private final BrickProvider<BouncerActivity> activityProvider;

  private final BrickProvider<RoundaboutInnerSlab> innerSlabProvider;

  private final BrickProvider<RoundaboutFullscreenUi> fullscreenUiProvider;

  private final BrickProvider<RoundaboutBottomsheetUi> bottomsheetUiProvider;

  private final BrickProvider<RoundaboutAccountProcessing> processingProvider;

  private final BrickProvider<BouncerWishSource> wishSourceProvider;

  private final BrickProvider<AccountsReporter> reporterProvider;

  /**
   * Named loggerProvider, but it supplies the BadgesReporter passed as the last constructor
   * argument.
   */
  private final BrickProvider<BadgesReporter> loggerProvider;

  public RoundaboutSlabFactory(BrickProvider<BouncerActivity> activityProvider,
      BrickProvider<RoundaboutInnerSlab> innerSlabProvider,
      BrickProvider<RoundaboutFullscreenUi> fullscreenUiProvider,
      BrickProvider<RoundaboutBottomsheetUi> bottomsheetUiProvider,
      BrickProvider<RoundaboutAccountProcessing> processingProvider,
      BrickProvider<BouncerWishSource> wishSourceProvider, BrickProvider<AccountsReporter> reporterProvider,
      BrickProvider<BadgesReporter> loggerProvider) {
    this.activityProvider = activityProvider;
    this.innerSlabProvider = innerSlabProvider;
    this.fullscreenUiProvider = fullscreenUiProvider;
    this.bottomsheetUiProvider = bottomsheetUiProvider;
    this.processingProvider = processingProvider;
    this.wishSourceProvider = wishSourceProvider;
    this.reporterProvider = reporterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RoundaboutSlab get() {
    // All eight providers are queried in this order on every call. Both UI variants are obtained
    // each time, since the slab receives them together.
    return newInstance(activityProvider.get(), innerSlabProvider.get(), fullscreenUiProvider.get(),
        bottomsheetUiProvider.get(), processingProvider.get(), wishSourceProvider.get(), reporterProvider.get(),
        loggerProvider.get());
  }

  public static RoundaboutSlabFactory create(BrickProvider<BouncerActivity> activityProvider,
      BrickProvider<RoundaboutInnerSlab> innerSlabProvider,
      BrickProvider<RoundaboutFullscreenUi> fullscreenUiProvider,
      BrickProvider<RoundaboutBottomsheetUi> bottomsheetUiProvider,
      BrickProvider<RoundaboutAccountProcessing> processingProvider,
      BrickProvider<BouncerWishSource> wishSourceProvider, BrickProvider<AccountsReporter> reporterProvider,
      BrickProvider<BadgesReporter> loggerProvider) {
    return new RoundaboutSlabFactory(activityProvider, innerSlabProvider, fullscreenUiProvider, bottomsheetUiProvider, processingProvider, wishSourceProvider, reporterProvider, loggerProvider);
  }

  public static RoundaboutSlab newInstance(BouncerActivity activity, RoundaboutInnerSlab innerSlab,
      RoundaboutFullscreenUi fullscreenUi, RoundaboutBottomsheetUi bottomsheetUi,
      RoundaboutAccountProcessing processing, BouncerWishSource wishSource, AccountsReporter reporter,
      BadgesReporter logger) {
    // Every parameter has a distinct type, so the compiler catches any reordering here.
    return new RoundaboutSlab(activity, innerSlab, fullscreenUi, bottomsheetUi, processing, wishSource, reporter, logger);
  }
}
