/*
 * Hilt entry point in FragmentComponent. Hilt_ShareWaySelectorBottomSheet casts its component to
 * this interface and calls inject to populate the sheet's fields.
 */
package ai.gardetor.app.ui.pictureviewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ShareWaySelectorBottomSheet.class
)
@GeneratedEntryPoint
public interface ShareWaySelectorBottomSheet_GeneratedInjector {
  void inject(ShareWaySelectorBottomSheet shareWaySelectorBottomSheet);
}
