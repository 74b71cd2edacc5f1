/*
 * Holds the two Hilt modules tied to PreferencesUserInfoViewModel: an empty abstract module in the
 * activity-retained component and a singleton module whose provide method returns the ViewModel's
 * fully qualified class name as a key.
 */
package ai.gardetor.app.ui.preferences.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PreferencesUserInfoViewModel.class
)
public final class PreferencesUserInfoViewModel_HiltModules {
  /**
   * Declares no bindings; its only effect is placing the module in the activity-retained
   * component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel";
    }
  }
}
