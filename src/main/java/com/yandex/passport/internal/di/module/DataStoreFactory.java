/*
 * Holds providers for an Android Context and a StorageReporter and resolves them only when get
 * runs, context first, then reporter. Both values go to the singleton DataStoreModule.INSTANCE,
 * and its result is null-checked before it is returned.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;

import com.yandex.passport.internal.report.reporters.StorageReporter;

import dagger.internal.Factory;
import androidx.datastore.core.DataStore;

/**
 * Produces DataStore<Preferences> through DataStoreModule.provideDataStore.
 */
public final class DataStoreFactory implements Factory<DataStore<Preferences>> {
   private final Provider<Context> context;
   private final Provider<StorageReporter> storageReporter;

   public DataStoreFactory(Provider<Context> context, Provider<StorageReporter> storageReporter) {
      this.context = context;
      this.storageReporter = storageReporter;
   }

   public static DataStoreFactory create(Provider<Context> context, Provider<StorageReporter> storageReporter) {
      return new DataStoreFactory(context, storageReporter);
   }

   /**
    * The module comes from its INSTANCE field, so neither the constructor nor create takes a
    * module argument.
    */
   public static DataStore<Preferences> provideDataStore(Context context, StorageReporter storageReporter) {
      DataStoreModule module = DataStoreModule.INSTANCE;
      return Preconditions.checkNotNullFromProvides(module.provideDataStore(context, storageReporter));
   }

   /**
    * Each call asks the module again and returns its result unchanged after the null check; repeat
    * calls are not merged here.
    */
   @Override
   public DataStore<Preferences> get() {
      return provideDataStore(this.context.get(), this.storageReporter.get());
   }
}
