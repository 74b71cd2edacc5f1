/*
 * Entry point in the fragment component; the bottom sheet's base class casts its component to this
 * type and calls inject to set the sheet's members.
 */
package ai.gardetor.app.ui.preferences.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PreferencesUserInfoBottomSheet.class
)
public interface PreferencesUserInfoBottomSheet_GeneratedInjector {
  void inject(PreferencesUserInfoBottomSheet preferencesUserInfoBottomSheet);
}
