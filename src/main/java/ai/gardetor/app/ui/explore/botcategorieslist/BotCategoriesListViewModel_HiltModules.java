/*
 * Holds two Hilt modules tied to BotCategoriesListViewModel. BindsModule is empty and installed in
 * the ViewModelComponent. KeyModule is installed in the ActivityRetainedComponent and returns the
 * view model's fully qualified class name as a String key.
 */
package ai.gardetor.app.ui.explore.botcategorieslist;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BotCategoriesListViewModel.class
)
public final class BotCategoriesListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The returned text must equal the view model's package and class name, so renaming or moving
     * that class means updating this string too.
     */
    public static String provide() {
      return "ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListViewModel";
    }
  }
}
