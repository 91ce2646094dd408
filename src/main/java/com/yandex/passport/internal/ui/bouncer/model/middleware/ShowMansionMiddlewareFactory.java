package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies ShowMansionMiddleware with properties, flags and a UidReporter, all deferred until
 * get().
 */
public final class ShowMansionMiddlewareFactory implements do1<ShowMansionMiddleware> {
  private final KQ3<PassportProperties> passportProperties;

  private final KQ3<FlagRepository> flagRepository;

  private final KQ3<UidReporter> eventReporter;

  public ShowMansionMiddlewareFactory(KQ3<PassportProperties> passportProperties,
      KQ3<FlagRepository> flagRepository, KQ3<UidReporter> eventReporter) {
    this.passportProperties = passportProperties;
    this.flagRepository = flagRepository;
    this.eventReporter = eventReporter;
  }

  public static ShowMansionMiddlewareFactory create(
      KQ3<PassportProperties> passportPropertiesProvider,
      KQ3<FlagRepository> flagRepositoryProvider,
      KQ3<UidReporter> eventReporterProvider) {
    return new ShowMansionMiddlewareFactory(passportPropertiesProvider, flagRepositoryProvider,
        eventReporterProvider);
  }

  /**
   * Argument order matches the ShowMansionMiddleware constructor: properties, flags, reporter.
   */
  public static ShowMansionMiddleware newInstance(PassportProperties passportProperties,
      FlagRepository flagRepository, UidReporter eventReporter) {
    return new ShowMansionMiddleware(passportProperties, flagRepository, eventReporter);
  }

  @Override
  public ShowMansionMiddleware get() {
    // All three providers are asked in order per call, and a new middleware results each time.
    return newInstance(passportProperties.get(), flagRepository.get(), eventReporter.get());
  }
}
