/*
 * Serves KeyModule's class-name key as a Dagger Factory<String>: get() calls the static provide(),
 * which passes KeyModule.provide() through checkNotNullFromProvides.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SurveyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null key instead of returning it.
    return Preconditions.checkNotNullFromProvides(SurveyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory keeps no state, so this single held instance can be shared by all callers.
   */
  public static final class InstanceHolder {
    public static final SurveyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
