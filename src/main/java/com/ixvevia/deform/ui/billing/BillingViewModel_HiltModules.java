/*
 * Registers BillingViewModel with Hilt's view-model lookup: BindsModule puts the injected instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name
 * to the key set.
 */
package com.ixvevia.deform.ui.billing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ixvevia.deform.ui.billing.BillingViewModel")
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the @StringKey on the binding exactly, or the key set and the map
      // entry would not pair up.
      return "com.ixvevia.deform.ui.billing.BillingViewModel";
    }
  }
}
