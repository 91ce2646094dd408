package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of UpdateAvatarUseCase. It takes an Android Context in addition to the network and
 * account dependencies, and the context is resolved from its provider on each get().
 */
public final class UpdateAvatarUseCaseFactory implements AuthToken<UpdateAvatarUseCase> {
  private final BrickProvider<Context> context;
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<UpdateAvatarRequest> request;
  private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
  /**
   * Typed AccountSynchronizer under the name accountsUpdater. AuthorizeByMasterTokenUseCaseFactory
   * uses that same field name for an AccountsSaver.
   */
  private final BrickProvider<AccountSynchronizer> accountsUpdater;
  private final BrickProvider<EnvironmentDataMapper> responseMapper;

  public UpdateAvatarUseCaseFactory(BrickProvider<Context> context,
      BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UpdateAvatarRequest> request,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<AccountSynchronizer> accountsUpdater,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    this.context = context;
    this.dispatchers = dispatchers;
    this.request = request;
    this.accountsProvider = accountsProvider;
    this.accountsUpdater = accountsUpdater;
    this.responseMapper = responseMapper;
  }

  public static UpdateAvatarUseCaseFactory create(BrickProvider<Context> context,
      BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UpdateAvatarRequest> request, BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<AccountSynchronizer> accountsUpdater, BrickProvider<EnvironmentDataMapper> responseMapper) {
    return new UpdateAvatarUseCaseFactory(context, dispatchers, request, accountsProvider, accountsUpdater, responseMapper);
  }

  /**
   * Context comes first, then dispatchers, matching the UpdateAvatarUseCase constructor.
   */
  public static UpdateAvatarUseCase newInstance(Context context, CoroutineDispatchers dispatchers,
      UpdateAvatarRequest request, BootstrapAccountsProvider accountsProvider,
      AccountSynchronizer accountsUpdater, EnvironmentDataMapper responseMapper) {
    return new UpdateAvatarUseCase(context, dispatchers, request, accountsProvider, accountsUpdater, responseMapper);
  }

  /**
   * Builds a new use case per call from freshly resolved dependencies.
   */
  @Override
  public UpdateAvatarUseCase get() {
    return newInstance(context.get(), dispatchers.get(), request.get(), accountsProvider.get(), accountsUpdater.get(), responseMapper.get());
  }
}
