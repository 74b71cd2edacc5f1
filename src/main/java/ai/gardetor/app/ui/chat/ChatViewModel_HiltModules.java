/*
 * Adds ChatViewModel's fully qualified name to Hilt's view model key set through the
 * ActivityRetainedComponent module, while the ViewModelComponent module declares no bindings.
 */
package ai.gardetor.app.ui.chat;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChatViewModel.class
)
public final class ChatViewModel_HiltModules {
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
      // Spelled out in full: the package plus the class name of ChatViewModel, exactly as
      // declared.
      return "ai.gardetor.app.ui.chat.ChatViewModel";
    }
  }
}
