/*
 * Declares the fragment-component entry point through which ExperienceDetailsBottomSheet receives
 * its injected fields.
 */
package ai.gardetor.app.ui.experiencedetails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ExperienceDetailsBottomSheet.class
)
@GeneratedEntryPoint
public interface ExperienceDetailsBottomSheet_GeneratedInjector {
  /**
   * Called from Hilt_ExperienceDetailsBottomSheet.inject, and only on the first attach because of
   * the injected flag there.
   */
  void inject(ExperienceDetailsBottomSheet bottomSheet);
}
