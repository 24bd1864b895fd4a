/*
 * Builds SplashViewModel instances: the constructor stores five providers, and each get() call
 * resolves them all and passes the results to newInstance, which calls the view model constructor,
 * so every call yields a new view model. The static create is a second way to build the factory
 * from the same providers, and newInstance serves callers that already hold the five dependencies.
 */
package com.ixvevia.deform.ui.splash;

import com.ixvevia.deform.data.source.CheckpointRepository;
import com.ixvevia.deform.data.source.ControlNetRepository;
import com.ixvevia.deform.data.source.InspirationRepository;
import com.ixvevia.deform.helper.DataStoreManager;
import com.ixvevia.deform.service.BillingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<BillingService> billingServiceProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CheckpointRepository> checkpointRepositoryProvider;

  private final Provider<ControlNetRepository> controlNetRepositoryProvider;

  private final Provider<InspirationRepository> inspirationRepositoryProvider;

  /**
   * Only the providers are stored here, so making the factory creates none of the five
   * dependencies; nothing is resolved until get() runs.
   */
  public SplashViewModel_Factory(Provider<BillingService> billingServiceProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<InspirationRepository> inspirationRepositoryProvider) {
    this.billingServiceProvider = billingServiceProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.checkpointRepositoryProvider = checkpointRepositoryProvider;
    this.controlNetRepositoryProvider = controlNetRepositoryProvider;
    this.inspirationRepositoryProvider = inspirationRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in billing, data store,
    // checkpoint, ControlNet and inspiration order; if one throws, the later ones are never asked
    // and no view model is built.
    return newInstance(billingServiceProvider.get(), dataStoreManagerProvider.get(), checkpointRepositoryProvider.get(), controlNetRepositoryProvider.get(), inspirationRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<BillingService> billingServiceProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CheckpointRepository> checkpointRepositoryProvider,
      Provider<ControlNetRepository> controlNetRepositoryProvider,
      Provider<InspirationRepository> inspirationRepositoryProvider) {
    return new SplashViewModel_Factory(billingServiceProvider, dataStoreManagerProvider, checkpointRepositoryProvider, controlNetRepositoryProvider, inspirationRepositoryProvider);
  }

  public static SplashViewModel newInstance(BillingService billingService,
      DataStoreManager dataStoreManager, CheckpointRepository checkpointRepository,
      ControlNetRepository controlNetRepository, InspirationRepository inspirationRepository) {
    return new SplashViewModel(billingService, dataStoreManager, checkpointRepository, controlNetRepository, inspirationRepository);
  }
}
