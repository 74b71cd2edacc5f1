/*
 * Holds the Hilt modules for OnboardingViewModel. KeyModule is installed in
 * ActivityRetainedComponent and returns the ViewModel's fully qualified class name as its key.
 * BindsModule is installed in ViewModelComponent and declares no bindings.
 */
package ai.gardetor.app.ui.onboarding.onescreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OnboardingViewModel.class
)
public final class OnboardingViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String getViewModelKey() {
      return "ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
