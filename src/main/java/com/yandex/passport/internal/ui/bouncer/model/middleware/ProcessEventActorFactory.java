/*
 * Provides ProcessEventActor objects built around a UidReporter that a Provider supplies, stored
 * here under the name eventReporter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.UidReporter;


public final class ProcessEventActorFactory implements Factory<ProcessEventActor> {
  private final Provider<UidReporter> eventReporter;

  /**
   * Keeps the provider unresolved until an actor is requested.
   */
  public ProcessEventActorFactory(Provider<UidReporter> eventReporter) {
    this.eventReporter = eventReporter;
  }

  public static ProcessEventActorFactory create(
      Provider<UidReporter> eventReporterProvider) {
    return new ProcessEventActorFactory(eventReporterProvider);
  }

  public static ProcessEventActor newInstance(UidReporter eventReporter) {
    return new ProcessEventActor(eventReporter);
  }

  /**
   * Each call resolves the reporter and builds a new actor around it.
   */
  @Override
  public ProcessEventActor get() {
    return newInstance(eventReporter.get());
  }
}
