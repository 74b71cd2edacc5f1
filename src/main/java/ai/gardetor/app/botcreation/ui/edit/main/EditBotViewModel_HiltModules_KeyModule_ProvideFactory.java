/*
 * Exposes EditBotViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String; get()
 * and the static provide() return that class-name key, and checkNotNullFromProvides throws if it
 * is null.
 */
package ai.gardetor.app.botcreation.ui.edit.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditBotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(EditBotViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Single stateless instance, created when the holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final EditBotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditBotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
