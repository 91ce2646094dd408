/*
 * Builds ShowMansionMiddleware objects from PassportProperties, a FlagRepository and a
 * UidReporter, each supplied by a Provider. The constructor and create store the providers. get
 * resolves all three in field order and passes them to newInstance, which calls the middleware
 * constructor with a fixed argument order.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidReporter;


public final class ShowMansionMiddlewareFactory implements Factory<ShowMansionMiddleware> {
  private final Provider<PassportProperties> passportProperties;

  private final Provider<FlagRepository> flagRepository;

  private final Provider<UidReporter> eventReporter;

  /**
   * Stores the three providers without calling them, so the dependencies are created only when get
   * runs.
   */
  public ShowMansionMiddlewareFactory(Provider<PassportProperties> passportProperties,
      Provider<FlagRepository> flagRepository, Provider<UidReporter> eventReporter) {
    this.passportProperties = passportProperties;
    this.flagRepository = flagRepository;
    this.eventReporter = eventReporter;
  }

  /**
   * Static equivalent of the constructor that keeps the same argument order.
   */
  public static ShowMansionMiddlewareFactory create(
      Provider<PassportProperties> passportPropertiesProvider,
      Provider<FlagRepository> flagRepositoryProvider,
      Provider<UidReporter> eventReporterProvider) {
    return new ShowMansionMiddlewareFactory(passportPropertiesProvider, flagRepositoryProvider,
        eventReporterProvider);
  }

  /**
   * The order is properties, flag repository, reporter; the distinct types let the compiler reject
   * a reordering.
   */
  public static ShowMansionMiddleware newInstance(PassportProperties passportProperties,
      FlagRepository flagRepository, UidReporter eventReporter) {
    return new ShowMansionMiddleware(passportProperties, flagRepository, eventReporter);
  }

  /**
   * Each call resolves the three providers and returns a new middleware.
   */
  @Override
  public ShowMansionMiddleware get() {
    return newInstance(passportProperties.get(), flagRepository.get(), eventReporter.get());
  }
}
