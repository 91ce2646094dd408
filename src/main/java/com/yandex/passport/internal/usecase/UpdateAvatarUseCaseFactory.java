/*
 * Supplies UpdateAvatarUseCase instances from an Android Context and five other dependencies:
 * dispatchers, an UpdateAvatarRequest, the accounts provider, an AccountSynchronizer and a
 * response mapper. get() resolves the six stored providers once each and passes them through
 * newInstance, so no dependency is fetched before the first get().
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class UpdateAvatarUseCaseFactory implements Factory<UpdateAvatarUseCase> {
  /**
   * Context is the only Android framework type injected among these factories, and it is passed
   * first to the use case.
   */
  private final Provider<Context> context;
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<UpdateAvatarRequest> request;
  private final Provider<BootstrapAccountsProvider> accountsProvider;
  /**
   * The field named accountsUpdater provides an AccountSynchronizer, whereas in
   * AuthorizeByMasterTokenUseCaseFactory the same field name holds an AccountsSaver.
   */
  private final Provider<AccountSynchronizer> accountsUpdater;
  private final Provider<EnvironmentDataMapper> responseMapper;

  public UpdateAvatarUseCaseFactory(Provider<Context> context,
      Provider<CoroutineDispatchers> dispatchers,
      Provider<UpdateAvatarRequest> request,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<AccountSynchronizer> accountsUpdater,
      Provider<EnvironmentDataMapper> responseMapper) {
    this.context = context;
    this.dispatchers = dispatchers;
    this.request = request;
    this.accountsProvider = accountsProvider;
    this.accountsUpdater = accountsUpdater;
    this.responseMapper = responseMapper;
  }

  public static UpdateAvatarUseCaseFactory create(Provider<Context> context,
      Provider<CoroutineDispatchers> dispatchers,
      Provider<UpdateAvatarRequest> request, Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<AccountSynchronizer> accountsUpdater, Provider<EnvironmentDataMapper> responseMapper) {
    return new UpdateAvatarUseCaseFactory(context, dispatchers, request, accountsProvider, accountsUpdater, responseMapper);
  }

  public static UpdateAvatarUseCase newInstance(Context context, CoroutineDispatchers dispatchers,
      UpdateAvatarRequest request, BootstrapAccountsProvider accountsProvider,
      AccountSynchronizer accountsUpdater, EnvironmentDataMapper responseMapper) {
    // Six arguments are forwarded in constructor order, with no two sharing a type.
    return new UpdateAvatarUseCase(context, dispatchers, request, accountsProvider, accountsUpdater, responseMapper);
  }

  @Override
  public UpdateAvatarUseCase get() {
    // Context is resolved first and responseMapper last, and a new use case is built per call.
    return newInstance(context.get(), dispatchers.get(), request.get(), accountsProvider.get(), accountsUpdater.get(), responseMapper.get());
  }
}
