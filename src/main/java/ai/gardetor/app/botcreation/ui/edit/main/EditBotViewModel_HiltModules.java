/*
 * Pairs two Hilt modules with EditBotViewModel: BindsModule, installed in ViewModelComponent,
 * holds no bindings, and KeyModule, installed in ActivityRetainedComponent, has provide() return
 * the view model's fully qualified class name as a key.
 */
package ai.gardetor.app.botcreation.ui.edit.main;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditBotViewModel.class
)
public final class EditBotViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel";
    }
  }
}
