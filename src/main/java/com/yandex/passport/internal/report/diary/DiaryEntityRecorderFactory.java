package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a DiaryEntityRecorder from coroutine dispatchers, a DiaryInsertDao and a DiaryReporter.
 */
public final class DiaryEntityRecorderFactory implements AuthToken<DiaryEntityRecorder> {
  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  private final BrickProvider<DiaryInsertDao> diaryDaoProvider;

  private final BrickProvider<DiaryReporter> reporterProvider;

  public DiaryEntityRecorderFactory(BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<DiaryInsertDao> diaryDaoProvider,
      BrickProvider<DiaryReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.diaryDaoProvider = diaryDaoProvider;
    this.reporterProvider = reporterProvider;
  }

  public static DiaryEntityRecorderFactory create(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<DiaryInsertDao> diaryDaoProvider,
      BrickProvider<DiaryReporter> reporterProvider) {
    return new DiaryEntityRecorderFactory(coroutineProvider, diaryDaoProvider, reporterProvider);
  }

  public static DiaryEntityRecorder newInstance(CoroutineDispatchers coroutine,
      DiaryInsertDao diaryDao, DiaryReporter reporter) {
    return new DiaryEntityRecorder(coroutine, diaryDao, reporter);
  }

  @Override
  public DiaryEntityRecorder get() {
    // A new recorder is made on every call. When the reporter provider is a DiaryReporterFactory,
    // this call also resolves an EventReporter.
    return newInstance(coroutineProvider.get(), diaryDaoProvider.get(), reporterProvider.get());
  }
}
