package ai.gardetor.app.ui.pictureviewer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface ShareWaySelectorBottomSheet_GeneratedInjector {
  /**
   * Fills the sheet's injected members from the component.
   */
  void inject(ShareWaySelectorBottomSheet shareWaySelectorBottomSheet);
}
