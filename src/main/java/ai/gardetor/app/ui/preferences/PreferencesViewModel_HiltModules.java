package ai.gardetor.app.ui.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class PreferencesViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    public static String getViewModelKey() {
      // Must equal the view model's fully qualified class name so the key lookup matches.
      return "ai.gardetor.app.ui.preferences.PreferencesViewModel";
    }
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }
}
