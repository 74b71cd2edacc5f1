/*
 * Declares the Hilt entry point, installed in the fragment component, that
 * Hilt_FeedbackBottomSheetFragment casts its component to and calls once to inject a
 * FeedbackBottomSheetFragment.
 */
package ai.gardetor.app.ui.chat.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FeedbackBottomSheetFragment_GeneratedInjector {
  void injectFeedbackBottomSheetFragment(FeedbackBottomSheetFragment feedBackBottomSheetFragment);
}
