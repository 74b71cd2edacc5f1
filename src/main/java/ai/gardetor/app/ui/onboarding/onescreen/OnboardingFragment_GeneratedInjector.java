package ai.gardetor.app.ui.onboarding.onescreen;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface OnboardingFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected members from the component.
   */
  void inject(OnboardingFragment fragment);
}
