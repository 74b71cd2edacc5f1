/*
 * Groups two modules installed in the view model component for OnboardingLongViewModel: KeyModule
 * returns its key string, and BindsModule declares no members.
 */
package ai.gardetor.app.ui.onboarding.longscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OnboardingLongViewModel.class
)
public final class OnboardingLongViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The key equals the view model's fully qualified class name.
      return "ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
