/*
 * Publishes DataStoreManagerImpl as DataStoreManager through
 * DataStoreModule.INSTANCE.bindDataStoreManager. The factory holds only the implementation
 * provider. get resolves it, binds it and applies Dagger's null check.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;

import dagger.internal.Factory;

public final class DataStoreManagerFactory implements Factory<DataStoreManager> {
   private final Provider<DataStoreManagerImpl> managerProvider;

   public DataStoreManagerFactory(Provider<DataStoreManagerImpl> managerProvider) {
      this.managerProvider = managerProvider;
   }

   public static DataStoreManagerFactory create(Provider<DataStoreManagerImpl> managerProvider) {
      return new DataStoreManagerFactory(managerProvider);
   }

   /**
    * Can be used without a factory instance when the caller already has the implementation; a null
    * from the binding throws NullPointerException.
    */
   public static DataStoreManager provideDataStoreManager(DataStoreManagerImpl manager) {
      DataStoreModule module = DataStoreModule.INSTANCE;
      return Preconditions.checkNotNullFromProvides(module.bindDataStoreManager(manager));
   }

   @Override
   public DataStoreManager get() {
      return provideDataStoreManager(this.managerProvider.get());
   }
}
