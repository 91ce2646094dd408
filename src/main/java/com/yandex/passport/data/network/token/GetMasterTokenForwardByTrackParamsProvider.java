/*
 * Supplies GetMasterTokenForwardByTrackRequest.Params objects. Both get() and newInstance() build
 * a new no-argument Params each time, while create() returns one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenForwardByTrackParamsProvider implements Factory<GetMasterTokenForwardByTrackRequest.Params> {
  @Override
  public GetMasterTokenForwardByTrackRequest.Params get() {
    return newInstance();
  }

  public static GetMasterTokenForwardByTrackParamsProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenForwardByTrackRequest.Params newInstance() {
    return new GetMasterTokenForwardByTrackRequest.Params();
  }

  /**
   * Initialized by the JVM on the first create() call, so all callers share INSTANCE without
   * locking.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenForwardByTrackParamsProvider INSTANCE = new GetMasterTokenForwardByTrackParamsProvider();
  }
}
