/*
 * Supplies BParams objects for GetMasterTokenByMailishSocialTaskIdRequest. Both get() and
 * newInstance() build a new no-argument BParams on every call, while create() hands out one shared
 * factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByMailishSocialTaskIdBParamsProvider implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.BParams> {
  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.BParams get() {
    return newInstance();
  }

  public static GetMasterTokenByMailishSocialTaskIdBParamsProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMailishSocialTaskIdRequest.BParams newInstance() {
    return new GetMasterTokenByMailishSocialTaskIdRequest.BParams();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so every caller shares
   * INSTANCE without explicit locking.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenByMailishSocialTaskIdBParamsProvider INSTANCE = new GetMasterTokenByMailishSocialTaskIdBParamsProvider();
  }
}
