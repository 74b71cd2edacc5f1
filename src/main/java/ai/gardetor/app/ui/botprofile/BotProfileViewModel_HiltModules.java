/*
 * Registers BotProfileViewModel with Hilt's view model multibindings. A module installed in
 * ViewModelComponent maps the view model under its fully qualified class name, and a module
 * installed in ActivityRetainedComponent adds that same name to Hilt's key set.
 */
package ai.gardetor.app.ui.botprofile;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BotProfileViewModel.class
)
public final class BotProfileViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * This map key must equal the string that KeyModule.provide returns, so that both entries name
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("ai.gardetor.app.ui.botprofile.BotProfileViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BotProfileViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // If the class is renamed or moved, change this string and the map key together.
      return "ai.gardetor.app.ui.botprofile.BotProfileViewModel";
    }
  }
}
