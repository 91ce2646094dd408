/*
 * Creates DiaryArgumentsRecorder objects from a Clock and a DiaryEntityRecorder. get() reads the
 * Clock provider first and the DiaryEntityRecorder provider second. It then passes both to
 * newInstance, which calls the constructor with them in the same order.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;


public final class DiaryArgumentsRecorderFactory implements Factory<DiaryArgumentsRecorder> {
  /**
   * Supplies the Clock that becomes the first constructor argument.
   */
  private final Provider<Clock> commonProvider;

  private final Provider<DiaryEntityRecorder> entityRecorderProvider;

  public DiaryArgumentsRecorderFactory(Provider<Clock> commonProvider,
      Provider<DiaryEntityRecorder> entityRecorderProvider) {
    this.commonProvider = commonProvider;
    this.entityRecorderProvider = entityRecorderProvider;
  }

  public static DiaryArgumentsRecorderFactory create(Provider<Clock> commonProvider,
      Provider<DiaryEntityRecorder> entityRecorderProvider) {
    return new DiaryArgumentsRecorderFactory(commonProvider, entityRecorderProvider);
  }

  public static DiaryArgumentsRecorder newInstance(Clock common,
      DiaryEntityRecorder entityRecorder) {
    return new DiaryArgumentsRecorder(common, entityRecorder);
  }

  @Override
  public DiaryArgumentsRecorder get() {
    return newInstance(commonProvider.get(), entityRecorderProvider.get());
  }
}
