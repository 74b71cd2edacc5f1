/*
 * Groups two Dagger modules installed in the ViewModelComponent for SubscriptionViewModel: an
 * empty BindsModule, and a KeyModule whose provide() returns a string equal to
 * SubscriptionViewModel's fully qualified class name.
 */
package ai.gardetor.app.ui.subscription;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SubscriptionViewModel.class
)
public final class SubscriptionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "ai.gardetor.app.ui.subscription.SubscriptionViewModel";
    }
  }
}
