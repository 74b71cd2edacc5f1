/*
 * Entry point installed in Hilt's FragmentComponent that lets a fragment component fill the
 * injectable members of an ExperienceListFragment.
 */
package ai.gardetor.app.ui.explore.experiencelist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ExperienceListFragment.class
)
public interface ExperienceListFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, from Hilt_ExperienceListFragment.inject after
   * attach.
   */
  void inject(ExperienceListFragment experienceListFragment);
}
