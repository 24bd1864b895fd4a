/*
 * Declares the Dagger component tree. SingletonC is the root, with ActivityRetainedC and ServiceC
 * under it. ActivityC and ViewModelC sit under ActivityRetainedC, FragmentC and ViewC under
 * ActivityC, and ViewWithFragmentC under FragmentC. A parent gets a child only by listing a
 * builder module that names the child in its subcomponents and binds the child's Builder to the
 * matching Hilt builder interface. View-model registration is split: key strings live in
 * ActivityRetainedC, the instance map in ViewModelC.
 */
package com.ixvevia.deform;

import com.ixvevia.deform.di.DataSourceModule;
import com.ixvevia.deform.di.DatabaseModule;
import com.ixvevia.deform.di.FirebaseModule;
import com.ixvevia.deform.di.HelperModules;
import com.ixvevia.deform.di.NetworkModules;
import com.ixvevia.deform.di.RepositoryModule;
import com.ixvevia.deform.di.ServiceModule;
import com.ixvevia.deform.ui.billing.BillingViewModel_HiltModules;
import com.ixvevia.deform.ui.controlnet.ControlNetViewModel_HiltModules;
import com.ixvevia.deform.ui.generatedimage.GeneratedImageViewModel_HiltModules;
import com.ixvevia.deform.ui.imagetoimage.ImageToImageViewModel_HiltModules;
import com.ixvevia.deform.ui.inspiration.InspirationViewModel_HiltModules;
import com.ixvevia.deform.ui.overview.OverviewViewModel_HiltModules;
import com.ixvevia.deform.ui.splash.SplashViewModel_HiltModules;
import com.ixvevia.deform.ui.texttoimage.TextToImageViewModel_HiltModules;
import com.ixvevia.deform.ui.upscale.UpscaleViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The outer class only groups nested components and modules; its private constructor keeps it from
 * being instantiated.
 */
public final class DeformApplication_HiltComponents {
  private DeformApplication_HiltComponents() {
  }

  /**
   * Leaf created under FragmentC through ViewWithFragmentCBuilderModule; with no modules of its
   * own it resolves bindings only from FragmentC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder to ViewWithFragmentComponentBuilder, so
     * callers can depend on the library interface rather than this nested type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC; listing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child,
   * and the builder entry point it implements is how a holder of a FragmentC reaches that child.
   */
  @Subcomponent(
      modules = DeformApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule and a leaf without modules; since it does not
   * sit under FragmentC, fragment-level bindings are not visible to it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here puts one view model into a map keyed by its class-name string, and that
   * map exists only inside a ViewModelC. The KeyModule list in ActivityRetainedC names the same
   * ten view models, so a view model added here needs its KeyModule added there too.
   */
  @Subcomponent(
      modules = {
          BillingViewModel_HiltModules.BindsModule.class,
          ControlNetViewModel_HiltModules.BindsModule.class,
          GeneratedImageViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ImageToImageViewModel_HiltModules.BindsModule.class,
          InspirationViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          OverviewViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TextToImageViewModel_HiltModules.BindsModule.class,
          UpscaleViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and parent of FragmentC and ViewC. Because it implements
   * Deform_GeneratedInjector, Deform is injected from its own modules plus those of
   * ActivityRetainedC and SingletonC, never from FragmentC, ViewC or ViewModelC.
   */
  @Subcomponent(
      modules = {
          DeformApplication_HiltComponents.FragmentCBuilderModule.class,
          DeformApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements Deform_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and ViewModelC its children,
   * so both see what is bound here. The KeyModules put the view-model key strings into a set at
   * this level, where ActivityC can read them without a ViewModelC; each string must equal the
   * StringKey of the matching BindsModule.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          BillingViewModel_HiltModules.KeyModule.class,
          ControlNetViewModel_HiltModules.KeyModule.class,
          GeneratedImageViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ImageToImageViewModel_HiltModules.KeyModule.class,
          InspirationViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          OverviewViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TextToImageViewModel_HiltModules.KeyModule.class,
          UpscaleViewModel_HiltModules.KeyModule.class,
          DeformApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC and a leaf with no modules; it shares bindings only with the root, not
   * with the activity branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree: the only Component rather than Subcomponent. Beside ActivityRetainedC's own
   * scope, it is the only one with a scope.
   * Bindings marked Singleton in these modules are created once per SingletonC instance and are
   * visible to every component below.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DataSourceModule.class,
          DatabaseModule.class,
          DeformApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          DeformApplication_HiltComponents.ServiceCBuilderModule.class,
          FirebaseModule.class,
          HelperModules.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModules.class,
          RepositoryModule.class,
          ServiceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DeformApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Every builder module below follows one pattern: subcomponents makes the named component a
   * child of whatever component lists the module, and the single Binds method aliases the Hilt
   * builder interface to that child's Builder. This one is listed only by FragmentC.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds adds no construction step: a request for ViewWithFragmentComponentBuilder is answered
     * with the ViewWithFragmentC.Builder instance.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed only by ActivityC, so a FragmentC is always created under an ActivityC.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed only by ActivityC, making ViewC a sibling of FragmentC rather than its child.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed only by ActivityRetainedC, so ViewModelC is a sibling of ActivityC; view models see
   * activity-retained and singleton bindings but nothing bound in ActivityC.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed only by ActivityRetainedC, so each ActivityC shares its parent's ActivityRetainedScoped
   * bindings.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed only by SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed only by SingletonC, so a ServiceC is created directly under the root.
   */
  @dagger.Module(
      subcomponents = DeformApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
