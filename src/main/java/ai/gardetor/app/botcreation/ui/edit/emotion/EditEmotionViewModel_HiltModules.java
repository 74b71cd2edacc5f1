/*
 * Pairs two Hilt modules with EditEmotionViewModel: BindsModule, installed in ViewModelComponent,
 * declares no bindings, while KeyModule, installed in ActivityRetainedComponent, has provide()
 * return the view model's fully qualified class name as a key string.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditEmotionViewModel.class
)
public final class EditEmotionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionViewModel";
    }
  }
}
