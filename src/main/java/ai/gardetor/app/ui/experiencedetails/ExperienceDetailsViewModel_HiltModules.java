package ai.gardetor.app.ui.experiencedetails;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ExperienceDetailsViewModel.class
)
public final class ExperienceDetailsViewModel_HiltModules {
  private ExperienceDetailsViewModel_HiltModules() {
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
      // The view model's fully qualified class name serves as its map key; renaming or moving the
      // class without updating this string breaks the lookup.
      return "ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel";
    }
  }
}
