/*
 * Supplies ControlNetViewModel instances to the injector from seven stored providers. get resolves
 * each provider once per call and passes the results to newInstance, which calls the view-model
 * constructor. create builds the factory from the same seven providers. The factory holds nothing
 * but the providers, so one factory can serve many requests, and each request yields a new view
 * model.
 */
package com.ixvevia.deform.ui.controlnet;

import androidx.lifecycle.SavedStateHandle;

import com.ixvevia.deform.data.source.ControlNetRepository;
import com.ixvevia.deform.helper.AdMobHelper;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.GenerateService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlNetViewModel_Factory implements Factory<ControlNetViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is fetched only when get
   * runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<GenerateService> generateServiceProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ControlNetRepository> controlNetRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * The parameters are stored unchanged and no provider is called here, so building the factory
   * does no dependency lookups.
   */
  public ControlNetViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<AdMobHelper> adMobHelperProvider, Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.generateServiceProvider = generateServiceProvider;
    this.adMobHelperProvider = adMobHelperProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.controlNetRepositoryProvider = controlNetRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ControlNetViewModel get() {
    // Provider results are passed by position in the constructor's parameter order, so a change to
    // that constructor's signature needs the matching change here, in create and in newInstance.
    return newInstance(savedStateHandleProvider.get(), storageHelperProvider.get(), generateServiceProvider.get(), adMobHelperProvider.get(), dataStoreManagerProvider.get(), controlNetRepositoryProvider.get(), analyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor; the seven providers must be given in the same positions
   * as the constructor's parameters.
   */
  public static ControlNetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<GenerateService> generateServiceProvider,
      Provider<AdMobHelper> adMobHelperProvider, Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ControlNetViewModel_Factory(savedStateHandleProvider, storageHelperProvider, generateServiceProvider, adMobHelperProvider, dataStoreManagerProvider, controlNetRepositoryProvider, analyticsProvider);
  }

  /**
   * Builds the view model from values already in hand, without going through any provider.
   */
  public static ControlNetViewModel newInstance(SavedStateHandle savedStateHandle,
      StorageHelper storageHelper, GenerateService generateService, AdMobHelper adMobHelper,
      DataStoreManager dataStoreManager, ControlNetRepository controlNetRepository,
      FirebaseAnalytics analytics) {
    return new ControlNetViewModel(savedStateHandle, storageHelper, generateService, adMobHelper, dataStoreManager, controlNetRepository, analytics);
  }
}
