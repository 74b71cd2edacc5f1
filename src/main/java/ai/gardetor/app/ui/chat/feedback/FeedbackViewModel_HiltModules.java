/*
 * Declares FeedbackViewModel's Hilt modules for the activity-retained component: BindsModule holds
 * no bindings, and KeyModule returns the view model's fully qualified class name as its string
 * key.
 */
package ai.gardetor.app.ui.chat.feedback;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public final class FeedbackViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The literal spells out FeedbackViewModel's package and class name, so moving or renaming
      // that class leaves this key out of step with it.
      return "ai.gardetor.app.ui.chat.feedback.FeedbackViewModel";
    }
  }
}
