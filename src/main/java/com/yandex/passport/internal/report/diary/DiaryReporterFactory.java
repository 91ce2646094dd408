package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps the EventReporter from the provider in a DiaryReporter. A fresh wrapper is built on each
 * get() call.
 */
public final class DiaryReporterFactory implements AuthToken<DiaryReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  public DiaryReporterFactory(BrickProvider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static DiaryReporterFactory create(BrickProvider<EventReporter> reporterProvider) {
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
