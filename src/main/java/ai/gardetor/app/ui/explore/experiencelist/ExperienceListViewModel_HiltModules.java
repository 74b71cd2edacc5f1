/*
 * Holds two Hilt modules for ExperienceListViewModel: an empty binds module in the ViewModel
 * component, and a key module in the singleton component that supplies the view model's fully
 * qualified class name.
 */
package ai.gardetor.app.ui.explore.experiencelist;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ExperienceListViewModel.class
)
public final class ExperienceListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * The string spells the view model's fully qualified class name, so renaming or moving that
     * class needs the same change here.
     */
    public static String provide() {
      return "ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel";
    }
  }
}
