/*
 * Builds an AndroidAccountManagerHelper from nine collaborators through
 * CoreServicesModule.provideAndroidAccountManagerHelper. These are the context, master-token
 * encrypter, event reporter, stash reporter, preference storage, clock, tombstone manager,
 * DatabaseHelper and local-uid reporter. The constructor stores one provider per collaborator, and
 * get resolves all nine eagerly in declaration order before calling the static method. Its
 * EventReporter and Clock inputs are the types produced by AnalyticsTrackerFactory and
 * PassportSlothModule, and UtilFactory takes the result, so this factory can sit between them.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.Clock;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.StashReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

public final class PassportDatabaseModule implements Factory<AndroidAccountManagerHelper> {
   private final CoreServicesModule module;
   private final Provider<Context> context;
   private final Provider<MasterTokenEncrypter> encrypter;
   private final Provider<EventReporter> reporter;
   private final Provider<StashReporter> stashReporter;
   private final Provider<PreferenceStorage> preferenceStorage;
   private final Provider<Clock> clock;
   private final Provider<MasterTokenTombstoneManager> tombstoneManager;
   /**
    * Same DatabaseHelper type that AppModule creates and ModernAccountRefresherFactory consumes;
    * whether they all receive one instance depends on the provider supplied here.
    */
   private final Provider<DatabaseHelper> databaseHelper;
   private final Provider<LocalUidReporter> localUidReporter;

   public PassportDatabaseModule(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<MasterTokenEncrypter> encrypter,
      Provider<EventReporter> reporter,
      Provider<StashReporter> stashReporter,
      Provider<PreferenceStorage> preferenceStorage,
      Provider<Clock> clock,
      Provider<MasterTokenTombstoneManager> tombstoneManager,
      Provider<DatabaseHelper> databaseHelper,
      Provider<LocalUidReporter> localUidReporter
   ) {
      this.module = module;
      this.context = context;
      this.encrypter = encrypter;
      this.reporter = reporter;
      this.stashReporter = stashReporter;
      this.preferenceStorage = preferenceStorage;
      this.clock = clock;
      this.tombstoneManager = tombstoneManager;
      this.databaseHelper = databaseHelper;
      this.localUidReporter = localUidReporter;
   }

   public static PassportDatabaseModule create(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<MasterTokenEncrypter> encrypter,
      Provider<EventReporter> reporter,
      Provider<StashReporter> stashReporter,
      Provider<PreferenceStorage> preferenceStorage,
      Provider<Clock> clock,
      Provider<MasterTokenTombstoneManager> tombstoneManager,
      Provider<DatabaseHelper> databaseHelper,
      Provider<LocalUidReporter> localUidReporter
   ) {
      return new PassportDatabaseModule(module, context, encrypter, reporter, stashReporter, preferenceStorage, clock,
         tombstoneManager, databaseHelper, localUidReporter);
   }

   /**
    * The parameters run context, encrypter, reporter, stash reporter, preference storage, clock,
    * tombstone manager, database helper, local-uid reporter, and must stay in step with the module
    * method; a null helper throws NullPointerException.
    */
   public static AndroidAccountManagerHelper provideAndroidAccountManagerHelper(
      CoreServicesModule module,
      Context context,
      MasterTokenEncrypter encrypter,
      EventReporter reporter,
      StashReporter stashReporter,
      PreferenceStorage preferenceStorage,
      Clock clock,
      MasterTokenTombstoneManager tombstoneManager,
      DatabaseHelper databaseHelper,
      LocalUidReporter localUidReporter
   ) {
      return Preconditions.checkNotNullFromProvides(
         module.provideAndroidAccountManagerHelper(context, encrypter, reporter, stashReporter, preferenceStorage, clock,
            tombstoneManager, databaseHelper, localUidReporter)
      );
   }

   /**
    * All nine providers are resolved before the module runs; if any one throws, the build stops
    * and the providers after it are never called.
    */
   @Override
   public AndroidAccountManagerHelper get() {
      return provideAndroidAccountManagerHelper(
         this.module,
         this.context.get(),
         this.encrypter.get(),
         this.reporter.get(),
         this.stashReporter.get(),
         this.preferenceStorage.get(),
         this.clock.get(),
         this.tombstoneManager.get(),
         this.databaseHelper.get(),
         this.localUidReporter.get()
      );
   }
}
