/*
 * Builds OverviewViewModel for Dagger from eight dependency providers held by the factory.
 * Compared with the image-to-image factory, it also needs a ControlNetRepository and a
 * FirebaseRemoteConfig. The providers are stored at construction; each get() resolves all of them
 * and passes the values to newInstance, which calls the ViewModel constructor. The constructor,
 * create, get and newInstance all take the dependencies in one fixed order, which must match
 * OverviewViewModel's constructor.
 */
package com.ixvevia.deform.ui.overview;

import com.ixvevia.deform.data.source.CheckpointRepository;
import com.ixvevia.deform.data.source.ControlNetRepository;
import com.ixvevia.deform.helper.AdMobHelper;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.GenerateService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so Dagger can use this object wherever a Provider of OverviewViewModel
 * is needed.
 */
public final class OverviewViewModel_Factory implements Factory<OverviewViewModel> {
  private final Provider<CheckpointRepository> checkpointRepositoryProvider;

  private final Provider<ControlNetRepository> controlNetRepositoryProvider;

  private final Provider<GenerateService> generateServiceProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The order is checkpoint, controlNet, generate, storage, adMob, config, analytics, dataStore.
   * Unlike ImageToImageViewModel_Factory, GenerateService comes before StorageHelper here, so
   * argument lists cannot be copied between the two factories.
   */
  public OverviewViewModel_Factory(Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.checkpointRepositoryProvider = checkpointRepositoryProvider;
    this.controlNetRepositoryProvider = controlNetRepositoryProvider;
    this.generateServiceProvider = generateServiceProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.adMobHelperProvider = adMobHelperProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public OverviewViewModel get() {
    // All eight providers are asked in constructor order on each call, and a new OverviewViewModel
    // is returned each time. If any provider throws, the exception escapes before newInstance
    // runs, so no ViewModel is created.
    return newInstance(checkpointRepositoryProvider.get(), controlNetRepositoryProvider.get(), generateServiceProvider.get(), storageHelperProvider.get(), adMobHelperProvider.get(), configProvider.get(), analyticsProvider.get(), dataStoreManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same eight providers in the same order.
   */
  public static OverviewViewModel_Factory create(
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new OverviewViewModel_Factory(checkpointRepositoryProvider, controlNetRepositoryProvider, generateServiceProvider, storageHelperProvider, adMobHelperProvider, configProvider, analyticsProvider, dataStoreManagerProvider);
  }

  /**
   * Takes resolved instances in constructor order and passes them straight through, with no
   * provider lookup.
   */
  public static OverviewViewModel newInstance(CheckpointRepository checkpointRepository,
      ControlNetRepository controlNetRepository, GenerateService generateService,
      StorageHelper storageHelper, AdMobHelper adMobHelper, FirebaseRemoteConfig config,
      FirebaseAnalytics analytics, DataStoreManager dataStoreManager) {
    return new OverviewViewModel(checkpointRepository, controlNetRepository, generateService, storageHelper, adMobHelper, config, analytics, dataStoreManager);
  }
}
