/*
 * Exposes KeyModule's class-name key as a Dagger Factory<String>: get() delegates to the static
 * provide(), which calls KeyModule.provide() and passes the result through
 * checkNotNullFromProvides.
 */
package ai.gardetor.app.ui.chat.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null from KeyModule.provide() makes checkNotNullFromProvides throw, so null never reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(FeedbackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory has no fields, so one shared instance held here can serve every caller.
   */
  public static final class InstanceHolder {
    public static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
