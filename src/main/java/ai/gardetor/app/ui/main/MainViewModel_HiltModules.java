/*
 * Hilt modules tied to MainViewModel: an empty BindsModule in the ViewModel component, and a
 * KeyModule in the singleton component that supplies the view model's class name as a string.
 */
package ai.gardetor.app.ui.main;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // This must stay identical to MainViewModel's fully qualified name if the class is renamed
      // or moved.
      return "ai.gardetor.app.ui.main.MainViewModel";
    }
  }
}
