/*
 * Supplies DiaryEntityRecorder instances built from CoroutineDispatchers, a DiaryInsertDao and a
 * DiaryReporter. The factory only stores the three providers. Each get() pulls one value from
 * each, in dispatcher, DAO, reporter order, and newInstance hands them to the constructor without
 * checks.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;


public final class DiaryEntityRecorderFactory implements Factory<DiaryEntityRecorder> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<DiaryInsertDao> diaryDaoProvider;

  /**
   * DiaryReporterFactory in this package builds DiaryReporter objects from an EventReporter.
   */
  private final Provider<DiaryReporter> reporterProvider;

  public DiaryEntityRecorderFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDao> diaryDaoProvider,
      Provider<DiaryReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.diaryDaoProvider = diaryDaoProvider;
    this.reporterProvider = reporterProvider;
  }

  public static DiaryEntityRecorderFactory create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDao> diaryDaoProvider,
      Provider<DiaryReporter> reporterProvider) {
    return new DiaryEntityRecorderFactory(coroutineProvider, diaryDaoProvider, reporterProvider);
  }

  public static DiaryEntityRecorder newInstance(CoroutineDispatchers coroutine,
      DiaryInsertDao diaryDao, DiaryReporter reporter) {
    // No null checks happen here, and whatever the providers return reaches the constructor as is.
    return new DiaryEntityRecorder(coroutine, diaryDao, reporter);
  }

  @Override
  public DiaryEntityRecorder get() {
    return newInstance(coroutineProvider.get(), diaryDaoProvider.get(), reporterProvider.get());
  }
}
