package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.UidReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies ProcessEventActor, handing it a UidReporter under the name eventReporter.
 */
public final class ProcessEventActorFactory implements do1<ProcessEventActor> {
  private final KQ3<UidReporter> eventReporter;

  public ProcessEventActorFactory(KQ3<UidReporter> eventReporter) {
    this.eventReporter = eventReporter;
  }

  public static ProcessEventActorFactory create(
      KQ3<UidReporter> eventReporterProvider) {
    return new ProcessEventActorFactory(eventReporterProvider);
  }

  public static ProcessEventActor newInstance(UidReporter eventReporter) {
    return new ProcessEventActor(eventReporter);
  }

  @Override
  public ProcessEventActor get() {
    // A new actor per call, with the reporter obtained from the provider each time.
    return newInstance(eventReporter.get());
  }
}
