/*
 * Declares the fragment-component entry point that injects ExploreFragment's fields.
 */
package ai.gardetor.app.ui.explore;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ExploreFragment.class
)
@GeneratedEntryPoint
public interface ExploreFragment_GeneratedInjector {
  /**
   * Called from Hilt_ExploreFragment.inject, only on the first attach.
   */
  void inject(ExploreFragment fragment);
}
