/*
 * Holds PreferencesViewModel's Hilt modules. Both are installed in ViewModelComponent. KeyModule
 * returns the ViewModel's fully qualified class name as its key, and BindsModule declares no
 * bindings.
 */
package ai.gardetor.app.ui.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = PreferencesViewModel.class)
public final class PreferencesViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    public static String getViewModelKey() {
      return "ai.gardetor.app.ui.preferences.PreferencesViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
