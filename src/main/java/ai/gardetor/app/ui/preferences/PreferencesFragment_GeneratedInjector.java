/*
 * Hilt entry point in FragmentComponent. Hilt_PreferencesFragment casts its component to this
 * interface and calls inject to fill the fragment's fields.
 */
package ai.gardetor.app.ui.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PreferencesFragment.class
)
@GeneratedEntryPoint
public interface PreferencesFragment_GeneratedInjector {
  void inject(PreferencesFragment preferencesFragment);
}
