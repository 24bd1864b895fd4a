/*
 * Registers ControlNetViewModel with Hilt's view-model lookup: BindsModule contributes the
 * injected instance to a ViewModel map under its fully qualified class name, and KeyModule adds
 * that same name to the key set.
 */
package com.ixvevia.deform.ui.controlnet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ControlNetViewModel_HiltModules {
  private ControlNetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ixvevia.deform.ui.controlnet.ControlNetViewModel")
    public abstract ViewModel binds(ControlNetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the @StringKey in BindsModule character for character, so that the key set
      // and the map entry stay paired.
      return "com.ixvevia.deform.ui.controlnet.ControlNetViewModel";
    }
  }
}
