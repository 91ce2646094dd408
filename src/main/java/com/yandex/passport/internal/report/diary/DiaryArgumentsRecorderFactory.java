package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.Clock;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a DiaryArgumentsRecorder from a Clock and a DiaryEntityRecorder. Whether it shares that
 * recorder with DiaryRecorder depends only on what the provider returns.
 */
public final class DiaryArgumentsRecorderFactory implements AuthToken<DiaryArgumentsRecorder> {
  private final BrickProvider<Clock> commonProvider;

  private final BrickProvider<DiaryEntityRecorder> entityRecorderProvider;

  public DiaryArgumentsRecorderFactory(BrickProvider<Clock> commonProvider,
      BrickProvider<DiaryEntityRecorder> entityRecorderProvider) {
    this.commonProvider = commonProvider;
    this.entityRecorderProvider = entityRecorderProvider;
  }

  public static DiaryArgumentsRecorderFactory create(BrickProvider<Clock> commonProvider,
      BrickProvider<DiaryEntityRecorder> entityRecorderProvider) {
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
