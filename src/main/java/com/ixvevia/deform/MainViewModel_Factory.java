/*
 * Builds MainViewModel from an AppSharedPreferences and a DataStoreManager. get pulls one of each
 * from the stored providers on every call and hands them to newInstance, which calls the
 * constructor; create wraps two providers in a new factory.
 */
package com.ixvevia.deform;

import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.service.AppSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are kept instead of values so each dependency is resolved at get time, not when the
   * factory is built.
   */
  private final Provider<AppSharedPreferences> appSharedPreferencesProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public MainViewModel_Factory(Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  /**
   * Every call constructs a new MainViewModel; whether the two dependencies are shared or fresh
   * depends on the providers.
   */
  @Override
  public MainViewModel get() {
    return newInstance(appSharedPreferencesProvider.get(), dataStoreManagerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new MainViewModel_Factory(appSharedPreferencesProvider, dataStoreManagerProvider);
  }

  public static MainViewModel newInstance(AppSharedPreferences appSharedPreferences,
      DataStoreManager dataStoreManager) {
    return new MainViewModel(appSharedPreferences, dataStoreManager);
  }
}
