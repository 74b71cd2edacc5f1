/*
 * Entry point that the fragment component implements because of @InstallIn; this is what lets
 * Hilt_MainTabFragment cast its component to this type.
 */
package ai.gardetor.app.ui.main.tab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = MainTabFragment.class
)
@GeneratedEntryPoint
public interface MainTabFragment_GeneratedInjector {
  // Fills the injectable fields of the given MainTabFragment from the fragment component.
  void inject(MainTabFragment mainTabFragment);
}
