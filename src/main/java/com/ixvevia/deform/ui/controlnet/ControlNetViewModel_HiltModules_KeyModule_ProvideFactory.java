package com.ixvevia.deform.ui.controlnet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlNetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ControlNetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null, instead of passing a null
    // key on.
    return Preconditions.checkNotNullFromProvides(ControlNetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single shared instance, created only when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final ControlNetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ControlNetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
