package ai.gardetor.app.ui.botprofile;

import dagger.Module;
import dagger.hilt.InstallIn;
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
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // This string is the key Hilt uses to match the ViewModel class to its factory, so it must
      // equal the fully qualified class name exactly; renaming or moving the class without
      // updating it breaks the lookup.
      return "ai.gardetor.app.ui.botprofile.BotProfileViewModel";
    }
  }
}
