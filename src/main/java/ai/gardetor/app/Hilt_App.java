/*
 * Base application class that owns the singleton component and injects App's fields when the app
 * is created. onCreate runs injection first and then the platform's onCreate.
 */
package ai.gardetor.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds the root component with this application as its context; the manager calls
   * it when the component is first requested.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerApp_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
                .build();
      }
    });

  /**
   * Returns the manager that holds the application's generated component
   */
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public boolean injected = false;

  public void injectIfNecessary() {
    // The flag turns repeat calls into no-ops, so the fields are set only once even if this method
    // runs again. The cast assumes that this object is an App.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<App>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
