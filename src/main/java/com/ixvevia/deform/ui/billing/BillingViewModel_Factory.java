/*
 * Supplies BillingViewModel instances to the injector: get pulls a BillingService from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.ixvevia.deform.ui.billing;

import com.ixvevia.deform.service.BillingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<BillingService> billingServiceProvider;

  public BillingViewModel_Factory(Provider<BillingService> billingServiceProvider) {
    this.billingServiceProvider = billingServiceProvider;
  }

  @Override
  public BillingViewModel get() {
    // Every call builds a new view model, and the service is fetched from the provider only at
    // this point, not when the factory is created.
    return newInstance(billingServiceProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<BillingService> billingServiceProvider) {
    return new BillingViewModel_Factory(billingServiceProvider);
  }

  public static BillingViewModel newInstance(BillingService billingService) {
    return new BillingViewModel(billingService);
  }
}
