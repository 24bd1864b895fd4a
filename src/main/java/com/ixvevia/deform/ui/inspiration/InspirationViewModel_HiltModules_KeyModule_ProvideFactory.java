package com.ixvevia.deform.ui.inspiration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspirationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InspirationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance. The holder class creates it lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null. A null key therefore fails here
    // instead of entering the set.
    return Preconditions.checkNotNullFromProvides(InspirationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InspirationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspirationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
