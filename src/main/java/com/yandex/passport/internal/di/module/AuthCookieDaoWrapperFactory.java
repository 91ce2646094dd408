/*
 * Builds an AuthCookieDaoWrapper for Dagger by handing an AuthCookieDao and CoroutineDispatchers
 * to AppModule.wrapAuthCookieDao. get() pulls both inputs from their providers at call time. It
 * then delegates to the static provideAuthCookieDaoWrapper, which rejects a null module result.
 * The static create and provide methods offer the same wiring without an existing factory
 * instance.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;


public final class AuthCookieDaoWrapperFactory implements Factory<AuthCookieDaoWrapper> {
  private final AppModule module;
  private final Provider<AuthCookieDao> authCookieDaoProvider;
  private final Provider<CoroutineDispatchers> coroutineDispatcherProvider;

  public AuthCookieDaoWrapperFactory(AppModule module,
      Provider<AuthCookieDao> authCookieDaoProvider,
      Provider<CoroutineDispatchers> coroutineDispatcherProvider) {
    this.module = module;
    this.authCookieDaoProvider = authCookieDaoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static AuthCookieDaoWrapperFactory create(AppModule module,
      Provider<AuthCookieDao> authCookieDaoProvider,
      Provider<CoroutineDispatchers> coroutineDispatcherProvider) {
    return new AuthCookieDaoWrapperFactory(module, authCookieDaoProvider, coroutineDispatcherProvider);
  }

  public static AuthCookieDaoWrapper provideAuthCookieDaoWrapper(AppModule module,
      AuthCookieDao authCookieDao, CoroutineDispatchers coroutineDispatchers) {
    // checkNotNullFromProvides throws a NullPointerException if wrapAuthCookieDao returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(module.wrapAuthCookieDao(authCookieDao, coroutineDispatchers));
  }

  @Override
  public AuthCookieDaoWrapper get() {
    // Both providers are queried on every call and nothing is cached here, so each get() invokes
    // the module method again.
    return provideAuthCookieDaoWrapper(module, authCookieDaoProvider.get(), coroutineDispatcherProvider.get());
  }
}
