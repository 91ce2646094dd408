/*
 * Wires together a RoundaboutSlab from eight dependencies: the BouncerActivity, the inner slab,
 * the fullscreen and bottom-sheet UIs, the account processing, the wish source and two reporters.
 * The constructor and create() only store the providers. All work happens in get(), which resolves
 * all eight in parameter order and hands them to newInstance, which forwards them unchanged to the
 * RoundaboutSlab constructor.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


public final class RoundaboutSlabFactory implements Factory<RoundaboutSlab> {
  /**
   * This provider is typed as BouncerActivity rather than the plain Activity taken by the UI and
   * logo factories. The object graph must therefore bind a BouncerActivity before this slab can be
   * provided.
   */
  private final Provider<BouncerActivity> activityProvider;

  private final Provider<RoundaboutInnerSlab> innerSlabProvider;

  private final Provider<RoundaboutFullscreenUi> fullscreenUiProvider;

  private final Provider<RoundaboutBottomsheetUi> bottomsheetUiProvider;

  private final Provider<RoundaboutAccountProcessing> processingProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  private final Provider<AccountsReporter> reporterProvider;

  /**
   * Holds the BadgesReporter, which newInstance receives as its logger parameter. It is kept apart
   * from the AccountsReporter held in reporterProvider.
   */
  private final Provider<BadgesReporter> loggerProvider;

  public RoundaboutSlabFactory(Provider<BouncerActivity> activityProvider,
      Provider<RoundaboutInnerSlab> innerSlabProvider,
      Provider<RoundaboutFullscreenUi> fullscreenUiProvider,
      Provider<RoundaboutBottomsheetUi> bottomsheetUiProvider,
      Provider<RoundaboutAccountProcessing> processingProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<AccountsReporter> reporterProvider,
      Provider<BadgesReporter> loggerProvider) {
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
    // Both the fullscreen and the bottom-sheet UI are requested from their providers on every
    // get(). If any provider throws, the providers after it in this argument list are never
    // called.
    return newInstance(activityProvider.get(), innerSlabProvider.get(), fullscreenUiProvider.get(),
        bottomsheetUiProvider.get(), processingProvider.get(), wishSourceProvider.get(), reporterProvider.get(),
        loggerProvider.get());
  }

  public static RoundaboutSlabFactory create(Provider<BouncerActivity> activityProvider,
      Provider<RoundaboutInnerSlab> innerSlabProvider,
      Provider<RoundaboutFullscreenUi> fullscreenUiProvider,
      Provider<RoundaboutBottomsheetUi> bottomsheetUiProvider,
      Provider<RoundaboutAccountProcessing> processingProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<AccountsReporter> reporterProvider,
      Provider<BadgesReporter> loggerProvider) {
    return new RoundaboutSlabFactory(activityProvider, innerSlabProvider, fullscreenUiProvider, bottomsheetUiProvider, processingProvider, wishSourceProvider, reporterProvider, loggerProvider);
  }

  public static RoundaboutSlab newInstance(BouncerActivity activity, RoundaboutInnerSlab innerSlab,
      RoundaboutFullscreenUi fullscreenUi, RoundaboutBottomsheetUi bottomsheetUi,
      RoundaboutAccountProcessing processing, BouncerWishSource wishSource, AccountsReporter reporter,
      BadgesReporter logger) {
    return new RoundaboutSlab(activity, innerSlab, fullscreenUi, bottomsheetUi, processing, wishSource, reporter, logger);
  }
}
