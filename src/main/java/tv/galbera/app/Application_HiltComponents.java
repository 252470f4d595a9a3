/*
 * Declares the Dagger component tree: SingletonC is the single root @Component, and every other
 * nested class is a @Subcomponent reached through a builder module. Parentage runs from SingletonC
 * to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Each builder module
 * declares its subcomponent as a child of the component that installs it, and binds that
 * subcomponent's Builder to the matching Hilt builder interface. Children see their ancestors'
 * bindings, so modules installed in SingletonC reach the whole tree.
 */
package tv.galbera.app;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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

import tv.galbera.app.di.ApplicationModule;
import tv.galbera.app.di.NetworkModule;
import tv.galbera.app.ui.MainActivity_GeneratedInjector;
import tv.galbera.app.ui.SplashActivity_GeneratedInjector;

public final class Application_HiltComponents {
    /**
     * The private constructor keeps this namespace class from being instantiated, and the class
     * holds no state.
     */
    private Application_HiltComponents() {
    }

    /**
     * Leaf of the tree with no modules; its parent is FragmentC, which installs
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * Extending the Hilt builder interface lets ViewWithFragmentCBuilderModule expose this
         * Builder under that type; Dagger supplies the implementation.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Child of ActivityC through FragmentCBuilderModule. Installing ViewWithFragmentCBuilderModule
     * makes ViewWithFragmentC its child, and the builder entry point lets code that holds a
     * FragmentC obtain that child's builder.
     */
    @Subcomponent(
            modules = Application_HiltComponents.ViewWithFragmentCBuilderModule.class
    )
    public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Child of ActivityC with no modules of its own, so it sees only the bindings inherited from
     * ActivityC and its ancestors.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Child of ActivityRetainedC, not of ActivityC, so it cannot see activity-level bindings. It
     * installs the view-model factory module and exposes it through ViewModelFactoriesEntryPoint.
     */
    @Subcomponent(
            modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
    )
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Child of ActivityRetainedC and parent of FragmentC and ViewC. Because it implements
     * MainActivity_GeneratedInjector and SplashActivity_GeneratedInjector, this component provides
     * their injection methods; any other activity that needs injection must have its injector
     * interface added to this list.
     */
    @Subcomponent(
            modules = {Application_HiltComponents.FragmentCBuilderModule.class, Application_HiltComponents.ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class}
    )
    public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @ActivityRetainedScoped
    @Subcomponent(
            modules = {Application_HiltComponents.ActivityCBuilderModule.class, Application_HiltComponents.ViewModelCBuilderModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class}
    )
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Child of SingletonC through ServiceCBuilderModule; with no modules of its own, it relies on
     * the bindings it inherits from SingletonC.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    @Singleton
    @Component(
            modules = {ApplicationContextModule.class, ApplicationModule.class, Application_HiltComponents.ActivityRetainedCBuilderModule.class, Application_HiltComponents.ServiceCBuilderModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, NetworkModule.class}
    )
    public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, Application_GeneratedInjector {
    }

    /**
     * Declaring a subcomponent in a module makes it a child of whichever component installs that
     * module; FragmentC installs this one.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ViewWithFragmentC.class}
    )
    interface ViewWithFragmentCBuilderModule {
        // A @Binds method needs no body: requests for ViewWithFragmentComponentBuilder are
        // answered with the ViewWithFragmentC.Builder that Dagger provides.
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC, which makes FragmentC a child of ActivityC.
     */
    @Module(
            subcomponents = {Application_HiltComponents.FragmentC.class}
    )
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC alongside FragmentCBuilderModule.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ViewC.class}
    )
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
     * its child.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ViewModelC.class}
    )
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ActivityC.class}
    )
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed by SingletonC, which links the retained subtree to the root.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ActivityRetainedC.class}
    )
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed by SingletonC, so services get a subcomponent directly under the root.
     */
    @Module(
            subcomponents = {Application_HiltComponents.ServiceC.class}
    )
    interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
