/*
 * Holds the construction rules for storage objects: a Room database, a SQL helper and the DAOs
 * read from them. The auth-cookie and diary DAOs are taken from a PassportDatabase, while the
 * client-token and subscription DAOs come from a DatabaseHelper. Consumers therefore share
 * whatever database or helper instance the caller passes in. The methods keep no state and can be
 * called in any order once their arguments exist.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import androidx.room.Room;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.DatabaseStorage;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.SubscriptionDaoImpl;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;
import com.yandex.passport.internal.database.diary.DiaryDao;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;
import com.yandex.passport.internal.usecase.CommonDecryptUseCase;
import com.yandex.passport.internal.usecase.ValueEncryptor;

public class AppModule {
   AuthCookieDao provideAuthCookieDao(PassportDatabase passportDatabase) {
      return passportDatabase.authCookieDao();
   }

   /**
    * Pairs the Room DAO with the coroutine dispatchers; a new wrapper is built on each call.
    */
   AuthCookieDaoWrapper wrapAuthCookieDao(AuthCookieDao authCookieDao, CoroutineDispatchers coroutineDispatchers) {
      return new AuthCookieDaoWrapper(authCookieDao, coroutineDispatchers);
   }

   ClientTokenDao createClientTokenDao(DatabaseHelper databaseHelper) {
      return databaseHelper.getClientTokenDao();
   }

   DatabaseHelper createDatabaseHelper(Context context, ValueEncryptor valueEncryptor, CommonDecryptUseCase commonDecryptUseCase) {
      return new DatabaseHelper(context, valueEncryptor, commonDecryptUseCase);
   }

   DiaryInsertDao createDiaryInsertDao(PassportDatabase passportDatabase) {
      return passportDatabase.diaryInsertDao();
   }

   DiaryDao createDiaryDao(PassportDatabase passportDatabase) {
      return passportDatabase.diaryDao();
   }

   /**
    * Wraps the same kind of DatabaseHelper that createClientTokenDao reads from, so both DAOs work
    * on one helper when they are given the same instance.
    */
   SubscriptionDao createSubscriptionDao(DatabaseHelper databaseHelper) {
      return new SubscriptionDaoImpl(databaseHelper);
   }

   DatabaseStorage createDatabaseStorage(Context context) {
      return new DatabaseStorage(context);
   }

   /**
    * Builds a new Room database named "passport-database" on every call, so calling it twice
    * yields two database objects over the same name; only a result held and reused by the caller
    * is shared.
    */
   PassportDatabase createPassportDatabase(Context context) {
      return Room.databaseBuilder(context, PassportDatabase.class, "passport-database").build();
   }
}
