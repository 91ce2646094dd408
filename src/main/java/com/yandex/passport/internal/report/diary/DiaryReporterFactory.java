/*
 * Gives Dagger DiaryReporter objects, each wrapping the EventReporter that the stored provider
 * returns at the moment get() is called. newInstance builds one from an EventReporter the caller
 * already holds.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.EventReporter;


public final class DiaryReporterFactory implements Factory<DiaryReporter> {
  private final Provider<EventReporter> reporterProvider;

  public DiaryReporterFactory(Provider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static DiaryReporterFactory create(Provider<EventReporter> reporterProvider) {
    return new DiaryReporterFactory(reporterProvider);
  }

  public static DiaryReporter newInstance(EventReporter reporter) {
    return new DiaryReporter(reporter);
  }

  @Override
  public DiaryReporter get() {
    return newInstance(reporterProvider.get());
  }
}
