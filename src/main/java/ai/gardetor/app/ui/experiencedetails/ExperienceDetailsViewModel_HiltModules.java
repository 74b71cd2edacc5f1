/*
 * Registers ExperienceDetailsViewModel with Hilt's view-model lookup in the ViewModelComponent.
 * BindsModule places the view model into a string-keyed map of ViewModel bindings, and KeyModule
 * adds the same string to the key set, so the two entries work as a pair.
 */
package ai.gardetor.app.ui.experiencedetails;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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

    /**
     * The map key must equal the string returned by KeyModule.provide, or the key set and the map
     * fall out of step; the binding exposes the concrete view model as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ExperienceDetailsViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Same fully qualified class name as the StringKey above.
      return "ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel";
    }
  }
}
