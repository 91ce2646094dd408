/*
 * Creates DiaryUploadDaoWrapper objects that combine a DiaryDao with CoroutineDispatchers. Both
 * are held as providers and read on each get(), the DAO first and then the dispatchers.
 * newInstance passes them to the constructor in that order.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryDao;


public final class DiaryUploadDaoWrapperFactory implements Factory<DiaryUploadDaoWrapper> {
  /**
   * Takes a DiaryDao, while DiaryEntityRecorderFactory takes a DiaryInsertDao, so the two
   * factories depend on different DAO types.
   */
  private final Provider<DiaryDao> diaryDaoProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiaryUploadDaoWrapperFactory(Provider<DiaryDao> diaryDaoProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    this.diaryDaoProvider = diaryDaoProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static DiaryUploadDaoWrapperFactory create(Provider<DiaryDao> diaryDaoProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryUploadDaoWrapperFactory(diaryDaoProvider, coroutineProvider);
  }

  public static DiaryUploadDaoWrapper newInstance(DiaryDao diaryDao,
      CoroutineDispatchers coroutine) {
    return new DiaryUploadDaoWrapper(diaryDao, coroutine);
  }

  @Override
  public DiaryUploadDaoWrapper get() {
    return newInstance(diaryDaoProvider.get(), coroutineProvider.get());
  }
}
