package ai.gardetor.app.ui.chat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChatViewModel.class
)
public final class ChatViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
    public static String provide() {
      // This must equal the fully qualified ChatViewModel name, since Hilt matches the ViewModel
      // to its factory by this key.
      return "ai.gardetor.app.ui.chat.ChatViewModel";
    }
  }
}
