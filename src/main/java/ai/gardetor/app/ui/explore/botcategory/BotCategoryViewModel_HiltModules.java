/*
 * Holds BotCategoryViewModel's Hilt modules. BindsModule is empty and installed in the
 * ViewModelComponent. KeyModule, in the ActivityRetainedComponent, supplies the view model's fully
 * qualified class name as its String key.
 */
package ai.gardetor.app.ui.explore.botcategory;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BotCategoryViewModel.class
)
public final class BotCategoryViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The literal must track the class's real package and name; a rename leaves this key stale.
     */
    public static String provide() {
      return "ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel";
    }
  }
}
