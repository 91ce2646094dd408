/*
 * Supplies DParams objects for GetMasterTokenByMailishSocialTaskIdRequest. Both get() and
 * newInstance() build a new no-argument DParams on every call, while create() hands out one shared
 * factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByMailishSocialTaskIdDParamsProvider implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.DParams> {
  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.DParams get() {
    return newInstance();
  }

  public static GetMasterTokenByMailishSocialTaskIdDParamsProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMailishSocialTaskIdRequest.DParams newInstance() {
    return new GetMasterTokenByMailishSocialTaskIdRequest.DParams();
  }

  /**
   * The holder class is initialized once, when create() first reads INSTANCE, so every caller gets
   * the same factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenByMailishSocialTaskIdDParamsProvider INSTANCE = new GetMasterTokenByMailishSocialTaskIdDParamsProvider();
  }
}
