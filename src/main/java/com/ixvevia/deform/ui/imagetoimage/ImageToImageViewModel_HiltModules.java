/*
 * Makes ImageToImageViewModel known to Hilt's ViewModel factory: one module puts the instance into
 * a string-keyed ViewModel map, and the other adds that same string to the key set.
 */
package com.ixvevia.deform.ui.imagetoimage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImageToImageViewModel_HiltModules {
  private ImageToImageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the fully qualified class name and must equal the string in KeyModule.provide, so
     * both must change if the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ixvevia.deform.ui.imagetoimage.ImageToImageViewModel")
    public abstract ViewModel binds(ImageToImageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ixvevia.deform.ui.imagetoimage.ImageToImageViewModel";
    }
  }
}
