/*
 * Enrolls UpscaleViewModel with Hilt: BindsModule binds the instance into the ViewModel map under
 * the class's qualified name, KeyModule adds that name to the key set, and private constructors
 * stop all three classes from being instantiated.
 */
package com.ixvevia.deform.ui.upscale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpscaleViewModel_HiltModules {
  private UpscaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ixvevia.deform.ui.upscale.UpscaleViewModel")
    public abstract ViewModel binds(UpscaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds, character for character.
      return "com.ixvevia.deform.ui.upscale.UpscaleViewModel";
    }
  }
}
