/*
 * Registers AvatarSelectionViewModel with Hilt's view model support. BindsModule, installed in
 * ViewModelComponent, adds the view model to a string-keyed ViewModel map marked
 * @HiltViewModelMap, using its fully qualified class name as the key. KeyModule, installed in
 * ActivityRetainedComponent, returns that same name.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AvatarSelectionViewModel.class
)
public final class AvatarSelectionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @StringKey("ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AvatarSelectionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel";
    }
  }
}
