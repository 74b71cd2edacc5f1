/*
 * Entry point in Hilt's FragmentComponent whose inject method fills AvatarSelectionFragment's
 * injected members. Hilt_AvatarSelectionFragment casts its component to this type to call it.
 */
package ai.gardetor.app.botcreation.ui.avatar.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AvatarSelectionFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AvatarSelectionFragment_GeneratedInjector {
  void inject(AvatarSelectionFragment avatarSelectionFragment);
}
