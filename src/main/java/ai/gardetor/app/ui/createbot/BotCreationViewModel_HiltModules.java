/*
 * Registers BotCreationViewModel with the view model lookup. KeyModule adds the class name to the
 * singleton-level key set, and BindsModule is installed in ViewModelComponent.
 */
package ai.gardetor.app.ui.createbot;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = BotCreationViewModel.class
)
public final class BotCreationViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Returns the fully qualified class name of BotCreationViewModel. @IntoSet adds it to the
      // string set tagged HiltViewModelMap.KeySet.
      return "ai.gardetor.app.ui.createbot.BotCreationViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
