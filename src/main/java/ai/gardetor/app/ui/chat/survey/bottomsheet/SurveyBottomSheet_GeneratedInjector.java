/*
 * Declares the Hilt entry point in the fragment component; Hilt_SurveyBottomSheet casts its
 * component to this interface to inject a SurveyBottomSheet.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SurveyBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SurveyBottomSheet_GeneratedInjector {
  void injectSurveyBottomSheet(SurveyBottomSheet surveyBottomSheet);
}
