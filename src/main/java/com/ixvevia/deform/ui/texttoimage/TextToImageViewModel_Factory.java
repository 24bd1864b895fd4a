/*
 * Builds TextToImageViewModel instances from seven providers covering the model repositories,
 * generation, storage, ads, analytics and the data store. The constructor only records the
 * providers; get() resolves all seven and hands them to newInstance, which calls the view model
 * constructor, so each call yields a new view model. The static create wraps the constructor, and
 * newInstance serves callers that already hold the dependencies.
 */
package com.ixvevia.deform.ui.texttoimage;

import com.ixvevia.deform.data.source.CheckpointRepository;
import com.ixvevia.deform.data.source.ControlNetRepository;
import com.ixvevia.deform.helper.AdMobHelper;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.GenerateService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextToImageViewModel_Factory implements Factory<TextToImageViewModel> {
  private final Provider<CheckpointRepository> checkpointRepositoryProvider;

  private final Provider<ControlNetRepository> controlNetRepositoryProvider;

  private final Provider<GenerateService> generateServiceProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Holding providers rather than values means nothing is resolved here; each dependency is
   * fetched only when get() runs.
   */
  public TextToImageViewModel_Factory(Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.checkpointRepositoryProvider = checkpointRepositoryProvider;
    this.controlNetRepositoryProvider = controlNetRepositoryProvider;
    this.generateServiceProvider = generateServiceProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.adMobHelperProvider = adMobHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public TextToImageViewModel get() {
    // Arguments are evaluated left to right, so the checkpoint repository is fetched first and the
    // data store last; a provider that throws ends the call before the later providers are asked
    // or any view model exists.
    return newInstance(checkpointRepositoryProvider.get(), controlNetRepositoryProvider.get(), generateServiceProvider.get(), storageHelperProvider.get(), adMobHelperProvider.get(), analyticsProvider.get(), dataStoreManagerProvider.get());
  }

  public static TextToImageViewModel_Factory create(
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<AdMobHelper> adMobHelperProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    // The providers are forwarded unchecked, so a null one goes unnoticed here and only fails when
    // get() calls it.
    return new TextToImageViewModel_Factory(checkpointRepositoryProvider, controlNetRepositoryProvider, generateServiceProvider, storageHelperProvider, adMobHelperProvider, analyticsProvider, dataStoreManagerProvider);
  }

  public static TextToImageViewModel newInstance(CheckpointRepository checkpointRepository,
      ControlNetRepository controlNetRepository, GenerateService generateService,
      StorageHelper storageHelper, AdMobHelper adMobHelper, FirebaseAnalytics analytics,
      DataStoreManager dataStoreManager) {
    return new TextToImageViewModel(checkpointRepository, controlNetRepository, generateService, storageHelper, adMobHelper, analytics, dataStoreManager);
  }
}
