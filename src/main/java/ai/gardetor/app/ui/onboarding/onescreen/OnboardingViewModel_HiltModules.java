package ai.gardetor.app.ui.onboarding.onescreen;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class OnboardingViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    public static String getViewModelKey() {
      // This key must match the view model's fully qualified class name, or the lookup by key will
      // not find its binding.
      return "ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel";
    }
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }
}
