/*
 * Builds UpscaleViewModel instances: the five providers kept by the constructor are resolved on
 * each get() call and passed to newInstance, which invokes the view model constructor, so every
 * call gives a new view model. The static create is a wrapper around the constructor.
 */
package com.ixvevia.deform.ui.upscale;

import com.ixvevia.deform.helper.AdMobHelper;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.GenerateService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpscaleViewModel_Factory implements Factory<UpscaleViewModel> {
  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<GenerateService> generateServiceProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * No dependency is fetched here; the providers are only stored, so nothing is built until get()
   * runs.
   */
  public UpscaleViewModel_Factory(Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.storageHelperProvider = storageHelperProvider;
    this.generateServiceProvider = generateServiceProvider;
    this.adMobHelperProvider = adMobHelperProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpscaleViewModel get() {
    // Providers are called in argument order, storage helper first and analytics last; if one
    // throws, the rest are skipped and no view model is created.
    return newInstance(storageHelperProvider.get(), generateServiceProvider.get(), adMobHelperProvider.get(), dataStoreManagerProvider.get(), analyticsProvider.get());
  }

  public static UpscaleViewModel_Factory create(Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new UpscaleViewModel_Factory(storageHelperProvider, generateServiceProvider, adMobHelperProvider, dataStoreManagerProvider, analyticsProvider);
  }

  public static UpscaleViewModel newInstance(StorageHelper storageHelper,
      GenerateService generateService, AdMobHelper adMobHelper, DataStoreManager dataStoreManager,
      FirebaseAnalytics analytics) {
    return new UpscaleViewModel(storageHelper, generateService, adMobHelper, dataStoreManager, analytics);
  }
}
