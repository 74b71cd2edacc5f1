/*
 * Declares the entry point through which the singleton component fills App's injected fields:
 * SingletonC implements this interface, and Hilt_App calls inject on it.
 */
package ai.gardetor.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface App_GeneratedInjector {
  void inject(App App);
}
