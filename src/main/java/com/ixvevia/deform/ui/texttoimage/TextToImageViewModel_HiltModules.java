/*
 * Makes TextToImageViewModel known to Hilt through two modules: BindsModule binds the instance
 * into the ViewModel map keyed by its class name, and KeyModule adds that same name to the key
 * set.
 */
package com.ixvevia.deform.ui.texttoimage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TextToImageViewModel_HiltModules {
  private TextToImageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ixvevia.deform.ui.texttoimage.TextToImageViewModel")
    public abstract ViewModel binds(TextToImageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This literal and the StringKey on binds must match exactly for the entry to be found.
      return "com.ixvevia.deform.ui.texttoimage.TextToImageViewModel";
    }
  }
}
