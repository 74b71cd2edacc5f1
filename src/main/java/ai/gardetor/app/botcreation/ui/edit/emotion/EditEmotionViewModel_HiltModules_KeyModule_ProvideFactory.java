/*
 * Exposes EditEmotionViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String:
 * get() and the static provide() both return the class-name key after checkNotNullFromProvides,
 * which throws if the module returns null.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditEmotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(EditEmotionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory keeps no state, so a single instance, created when this holder class is first
   * loaded, serves every caller.
   */
  public static final class InstanceHolder {
    public static final EditEmotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditEmotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
