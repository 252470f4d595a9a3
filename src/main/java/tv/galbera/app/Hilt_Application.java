/*
 * Creates the application's singleton Dagger component through an ApplicationComponentManager and
 * injects the Application subclass from it when onCreate runs. The manager is given a supplier
 * that builds DaggerApplication_HiltComponents_SingletonC with an ApplicationContextModule
 * wrapping this instance. generatedComponent only delegates to the manager, which calls the
 * supplier the first time the component is asked for.
 */
package tv.galbera.app;

import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link Application}: owns the singleton component and injects the application
 * from it before its own onCreate runs.
 */
public abstract class Hilt_Application extends android.app.Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Application.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((Application_GeneratedInjector) generatedComponent()).injectApplication(UnsafeCasts.<Application>unsafeCast(this));
    // Injection happens before super.onCreate, so a subclass that calls super.onCreate first has
    // its injected fields set when its own code continues.
    super.onCreate();
  }
}
