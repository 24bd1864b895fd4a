/*
 * Registers the image-to-image screen's ViewModel with Dagger by holding one provider per
 * dependency and building a new ImageToImageViewModel on demand. The providers are stored once at
 * construction; each get() call then asks every provider for a value and passes the results to
 * newInstance, which calls the ViewModel constructor. The six parameters keep the same order in
 * the constructor, create, get and newInstance, and that order must match the ViewModel
 * constructor.
 */
package com.ixvevia.deform.ui.imagetoimage;

import com.ixvevia.deform.data.source.CheckpointRepository;
import com.ixvevia.deform.helper.AdMobHelper;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.GenerateService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this object can be handed to anything that expects a Provider of
 * ImageToImageViewModel.
 */
public final class ImageToImageViewModel_Factory implements Factory<ImageToImageViewModel> {
  private final Provider<CheckpointRepository> checkpointRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<GenerateService> generateServiceProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ImageToImageViewModel_Factory(
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<AdMobHelper> adMobHelperProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.checkpointRepositoryProvider = checkpointRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.generateServiceProvider = generateServiceProvider;
    this.adMobHelperProvider = adMobHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ImageToImageViewModel get() {
    // Providers are asked in constructor order on every call, and each call returns a new
    // ViewModel; whether the dependencies are shared between ViewModels depends on how their own
    // bindings are scoped.
    return newInstance(checkpointRepositoryProvider.get(), storageHelperProvider.get(), generateServiceProvider.get(), adMobHelperProvider.get(), analyticsProvider.get(), dataStoreManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same six providers in the same order.
   */
  public static ImageToImageViewModel_Factory create(
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<AdMobHelper> adMobHelperProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ImageToImageViewModel_Factory(checkpointRepositoryProvider, storageHelperProvider, generateServiceProvider, adMobHelperProvider, analyticsProvider, dataStoreManagerProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, so no provider is asked for
   * anything.
   */
  public static ImageToImageViewModel newInstance(CheckpointRepository checkpointRepository,
      StorageHelper storageHelper, GenerateService generateService, AdMobHelper adMobHelper,
      FirebaseAnalytics analytics, DataStoreManager dataStoreManager) {
    return new ImageToImageViewModel(checkpointRepository, storageHelper, generateService, adMobHelper, analytics, dataStoreManager);
  }
}
