package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidReporter;

import dagger.internal.Factory;

/**
 * Supplies ShowMansionMiddleware with properties, flags and a UidReporter, all deferred until
 * get().
 */
public final class ShowMansionMiddlewareFactory implements Factory<ShowMansionMiddleware> {
  private final Factory<PassportProperties> passportProperties;

  private final Factory<FlagRepository> flagRepository;

  private final Factory<UidReporter> eventReporter;

  public ShowMansionMiddlewareFactory(Factory<PassportProperties> passportProperties,
      Factory<FlagRepository> flagRepository, Factory<UidReporter> eventReporter) {
    this.passportProperties = passportProperties;
    this.flagRepository = flagRepository;
    this.eventReporter = eventReporter;
  }

  public static ShowMansionMiddlewareFactory create(
      Factory<PassportProperties> passportPropertiesProvider,
      Factory<FlagRepository> flagRepositoryProvider,
      Factory<UidReporter> eventReporterProvider) {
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
