/*
 * Pairs two Hilt modules with EditVoiceViewModel: BindsModule, installed in ViewModelComponent,
 * declares no bindings, while KeyModule, installed in ActivityRetainedComponent, has provide()
 * return the view model's fully qualified class name as a key string.
 */
package ai.gardetor.app.botcreation.ui.edit.voice;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditVoiceViewModel.class
)
public final class EditVoiceViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceViewModel";
    }
  }
}
