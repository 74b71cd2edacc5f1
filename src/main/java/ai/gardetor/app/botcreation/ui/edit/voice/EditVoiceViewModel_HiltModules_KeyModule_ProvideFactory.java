/*
 * Exposes EditVoiceViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String: get()
 * and the static provide() both return the class-name key after checkNotNullFromProvides, which
 * throws on null.
 */
package ai.gardetor.app.botcreation.ui.edit.voice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditVoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(EditVoiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A single stateless instance, built when the holder class is first loaded, serves every caller.
   */
  public static final class InstanceHolder {
    public static final EditVoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditVoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
