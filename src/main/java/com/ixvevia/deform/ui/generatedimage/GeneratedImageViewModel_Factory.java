/*
 * Supplies GeneratedImageViewModel instances to the injector from four stored providers: saved
 * state, storage helper, analytics and NSFW detector. get resolves each provider once per call and
 * hands the values to newInstance, which calls the constructor, so every call yields a new view
 * model.
 */
package com.ixvevia.deform.ui.generatedimage;

import androidx.lifecycle.SavedStateHandle;

import com.ixvevia.deform.helper.StorageHelper;
import com.ixvevia.deform.service.NsfwDetector;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneratedImageViewModel_Factory implements Factory<GeneratedImageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<NsfwDetector> nsfwDetectorProvider;

  /**
   * This only stores the providers; nothing is resolved until get runs.
   */
  public GeneratedImageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<NsfwDetector> nsfwDetectorProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.nsfwDetectorProvider = nsfwDetectorProvider;
  }

  @Override
  public GeneratedImageViewModel get() {
    // The arguments are positional and must follow the constructor's parameter order: saved state,
    // storage, analytics, then detector.
    return newInstance(savedStateHandleProvider.get(), storageHelperProvider.get(), firebaseAnalyticsProvider.get(), nsfwDetectorProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the four providers in the same order.
   */
  public static GeneratedImageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<NsfwDetector> nsfwDetectorProvider) {
    return new GeneratedImageViewModel_Factory(savedStateHandleProvider, storageHelperProvider, firebaseAnalyticsProvider, nsfwDetectorProvider);
  }

  /**
   * Builds the view model from values already in hand, skipping the providers.
   */
  public static GeneratedImageViewModel newInstance(SavedStateHandle savedStateHandle,
      StorageHelper storageHelper, FirebaseAnalytics firebaseAnalytics, NsfwDetector nsfwDetector) {
    return new GeneratedImageViewModel(savedStateHandle, storageHelper, firebaseAnalytics, nsfwDetector);
  }
}
