/*
 * Groups two modules installed in the view model component for MainTabViewModel: KeyModule
 * supplies its key string, and BindsModule declares no members.
 */
package ai.gardetor.app.ui.main.tab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MainTabViewModel.class
)
public final class MainTabViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "ai.gardetor.app.ui.main.tab.MainTabViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
