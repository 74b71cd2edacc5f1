/*
 * Holds the ViewModelComponent modules for ExploreViewModel; KeyModule.provide returns the class's
 * fully qualified name, which ExploreViewModel_HiltModules_KeyModule_ProvideFactory exposes as the
 * view-model key.
 */
package ai.gardetor.app.ui.explore;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ExploreViewModel.class
)
public final class ExploreViewModel_HiltModules {
  private ExploreViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must equal ExploreViewModel's fully qualified name to serve as its key.
      return "ai.gardetor.app.ui.explore.ExploreViewModel";
    }
  }
}
