/*
 * Hilt entry point installed in FragmentComponent. Hilt_OnboardingFragment casts its component to
 * this interface and calls inject to fill the fragment's fields.
 */
package ai.gardetor.app.ui.onboarding.onescreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingFragment.class
)
@GeneratedEntryPoint
public interface OnboardingFragment_GeneratedInjector {
  void inject(OnboardingFragment fragment);
}
