/*
 * Pairs two Hilt modules with BotCreationViewModel: BindsModule, installed in ViewModelComponent,
 * holds no bindings, and KeyModule, installed in ActivityRetainedComponent, contributes the view
 * model's class name to Hilt's set of view model keys.
 */
package ai.gardetor.app.botcreation.ui.screen;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = BotCreationViewModel.class
)
public final class BotCreationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel";
    }
  }
}
