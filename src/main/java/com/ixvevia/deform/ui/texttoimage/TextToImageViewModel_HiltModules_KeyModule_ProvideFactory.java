package com.ixvevia.deform.ui.texttoimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the key string that KeyModule registers for TextToImageViewModel.
 */
public final class TextToImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TextToImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // delays creating it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(TextToImageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TextToImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextToImageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
