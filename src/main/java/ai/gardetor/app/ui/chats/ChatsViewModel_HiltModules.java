/*
 * Groups two Dagger modules for ChatsViewModel. One is an empty bindings module in the view model
 * component. The other is a key module in the activity-retained component that returns the view
 * model's fully qualified class name.
 */
package ai.gardetor.app.ui.chats;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChatsViewModel.class
)
public final class ChatsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.ui.chats.ChatsViewModel";
    }
  }
}
