/*
 * Supplies GetMasterTokenByTrackIdRequest.MasterTokenTransformer objects. Both get() and
 * newInstance() construct a new transformer with no arguments on each call, and create() returns
 * one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByTrackIdParamsProvider implements Factory<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> {
  @Override
  public GetMasterTokenByTrackIdRequest.MasterTokenTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByTrackIdParamsProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByTrackIdRequest.MasterTokenTransformer newInstance() {
    return new GetMasterTokenByTrackIdRequest.MasterTokenTransformer();
  }

  /**
   * The JVM initializes this nested class once, on the first create() call, so all callers share
   * INSTANCE without locking.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenByTrackIdParamsProvider INSTANCE = new GetMasterTokenByTrackIdParamsProvider();
  }
}
