/*
 * Entry point in Hilt's FragmentComponent whose inject method fills EditAvatarFragment's injected
 * members. Hilt_EditAvatarFragment casts its component to this type to call it.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditAvatarFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface EditAvatarFragment_GeneratedInjector {
  void inject(EditAvatarFragment editAvatarFragment);
}
