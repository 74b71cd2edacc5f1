/*
 * Declares SurveyViewModel's Hilt modules for the activity-retained component: BindsModule is
 * empty, and KeyModule returns the view model's fully qualified class name as its string key.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SurveyViewModel.class
)
public final class SurveyViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The string repeats SurveyViewModel's package and class name, so moving or renaming that
      // class leaves the key out of step.
      return "ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyViewModel";
    }
  }
}
