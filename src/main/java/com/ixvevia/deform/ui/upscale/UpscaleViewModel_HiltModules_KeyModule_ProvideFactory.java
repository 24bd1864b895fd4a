package com.ixvevia.deform.ui.upscale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the key string that KeyModule registers for UpscaleViewModel.
 */
public final class UpscaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpscaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance is shared by all callers, and it is created lazily through the holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null key into the set.
    return Preconditions.checkNotNullFromProvides(UpscaleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpscaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpscaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
