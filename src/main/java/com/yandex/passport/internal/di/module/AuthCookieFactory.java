/*
 * Hands the Dagger graph the AuthCookieDao that AppModule.provideAuthCookieDao reads from a
 * PassportDatabase. create stores the module and the database provider. Each get pulls the
 * database from that provider and routes it through the static provideAuthCookieDao, which rejects
 * a null DAO.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;

import dagger.internal.Factory;

public final class AuthCookieFactory implements Factory<AuthCookieDao> {
   private final AppModule appModule;
   private final Provider<PassportDatabase> passportDatabase;

   public AuthCookieFactory(AppModule appModule, Provider<PassportDatabase> passportDatabase) {
      this.appModule = appModule;
      this.passportDatabase = passportDatabase;
   }

   public static AuthCookieFactory create(AppModule appModule, Provider<PassportDatabase> passportDatabase) {
      return new AuthCookieFactory(appModule, passportDatabase);
   }

   public static AuthCookieDao provideAuthCookieDao(AppModule appModule, PassportDatabase passportDatabase) {
      return Preconditions.checkNotNullFromProvides(appModule.provideAuthCookieDao(passportDatabase));
   }

   /**
    * The database provider is called on every request, so the DAO is fetched each time from
    * whatever database that provider returns.
    */
   @Override
   public AuthCookieDao get() {
      return provideAuthCookieDao(this.appModule, this.passportDatabase.get());
   }
}
