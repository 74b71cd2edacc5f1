/*
 * Entry point that Hilt installs in FragmentComponent; the component implements inject(), which
 * Hilt_EditBotFragment.injectIfNecessary() calls to fill an EditBotFragment's members.
 */
package ai.gardetor.app.botcreation.ui.edit.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditBotFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditBotFragment_GeneratedInjector {
  void inject(EditBotFragment editBotFragment);
}
