/*
 * Entry point installed in the fragment component, which lets Hilt_OnboardingLongFragment cast its
 * component to this type and inject.
 */
package ai.gardetor.app.ui.onboarding.longscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = OnboardingLongFragment.class
)
@GeneratedEntryPoint
public interface OnboardingLongFragment_GeneratedInjector {
  // Fills the injectable fields of the given OnboardingLongFragment.
  void inject(OnboardingLongFragment onboardingLongFragment);
}
