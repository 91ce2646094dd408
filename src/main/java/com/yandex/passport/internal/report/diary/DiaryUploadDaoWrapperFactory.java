package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryDao;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a DiaryUploadDaoWrapper over a DiaryDao, a different type from the DiaryInsertDao used by
 * DiaryEntityRecorder, together with coroutine dispatchers.
 */
public final class DiaryUploadDaoWrapperFactory implements AuthToken<DiaryUploadDaoWrapper> {
  private final BrickProvider<DiaryDao> diaryDaoProvider;

  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  public DiaryUploadDaoWrapperFactory(BrickProvider<DiaryDao> diaryDaoProvider,
      BrickProvider<CoroutineDispatchers> coroutineProvider) {
    this.diaryDaoProvider = diaryDaoProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static DiaryUploadDaoWrapperFactory create(BrickProvider<DiaryDao> diaryDaoProvider,
      BrickProvider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryUploadDaoWrapperFactory(diaryDaoProvider, coroutineProvider);
  }

  public static DiaryUploadDaoWrapper newInstance(DiaryDao diaryDao,
      CoroutineDispatchers coroutine) {
    return new DiaryUploadDaoWrapper(diaryDao, coroutine);
  }

  @Override
  public DiaryUploadDaoWrapper get() {
    // Each call creates a new wrapper. The DAO is whatever the provider returns.
    return newInstance(diaryDaoProvider.get(), coroutineProvider.get());
  }
}
