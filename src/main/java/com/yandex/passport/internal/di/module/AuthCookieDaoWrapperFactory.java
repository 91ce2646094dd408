package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the AuthCookieDaoWrapper built by AppModule.wrapAuthCookieDao. Every get() builds
 * through the module again, so any reuse of one instance has to come from the module or the
 * caller.
 */
public final class AuthCookieDaoWrapperFactory implements AuthToken<AuthCookieDaoWrapper> {
  private final AppModule module;
  private final BrickProvider<AuthCookieDao> authCookieDaoProvider;
  private final BrickProvider<CoroutineDispatchers> coroutineDispatcherProvider;

  public AuthCookieDaoWrapperFactory(AppModule module,
      BrickProvider<AuthCookieDao> authCookieDaoProvider,
      BrickProvider<CoroutineDispatchers> coroutineDispatcherProvider) {
    this.module = module;
    this.authCookieDaoProvider = authCookieDaoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static AuthCookieDaoWrapperFactory create(AppModule module,
      BrickProvider<AuthCookieDao> authCookieDaoProvider,
      BrickProvider<CoroutineDispatchers> coroutineDispatcherProvider) {
    return new AuthCookieDaoWrapperFactory(module, authCookieDaoProvider, coroutineDispatcherProvider);
  }

  /**
   * Static form for callers that already hold the DAO and dispatchers. get() routes through it, so
   * both paths share one construction step.
   */
  public static AuthCookieDaoWrapper provideAuthCookieDaoWrapper(AppModule module,
      AuthCookieDao authCookieDao, CoroutineDispatchers coroutineDispatchers) {
    return Providers.checkNotNullFromProvides(module.wrapAuthCookieDao(authCookieDao, coroutineDispatchers));
  }

  @Override
  public AuthCookieDaoWrapper get() {
    // The DAO provider is read before the dispatcher provider, following Java's left-to-right
    // argument order.
    return provideAuthCookieDaoWrapper(module, authCookieDaoProvider.get(), coroutineDispatcherProvider.get());
  }
}
