/*
 * Builds InspirationViewModel for Dagger from a single InspirationRepository provider. get()
 * resolves the provider and hands the result to newInstance, which calls the constructor.
 */
package com.ixvevia.deform.ui.inspiration;

import com.ixvevia.deform.data.source.InspirationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspirationViewModel_Factory implements Factory<InspirationViewModel> {
  private final Provider<InspirationRepository> inspirationRepositoryProvider;

  public InspirationViewModel_Factory(
      Provider<InspirationRepository> inspirationRepositoryProvider) {
    this.inspirationRepositoryProvider = inspirationRepositoryProvider;
  }

  @Override
  public InspirationViewModel get() {
    // Each call creates a new ViewModel and asks the provider for the repository again.
    return newInstance(inspirationRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor.
   */
  public static InspirationViewModel_Factory create(
      Provider<InspirationRepository> inspirationRepositoryProvider) {
    return new InspirationViewModel_Factory(inspirationRepositoryProvider);
  }

  /**
   * Builds directly from an already resolved repository, without asking any provider.
   */
  public static InspirationViewModel newInstance(InspirationRepository inspirationRepository) {
    return new InspirationViewModel(inspirationRepository);
  }
}
