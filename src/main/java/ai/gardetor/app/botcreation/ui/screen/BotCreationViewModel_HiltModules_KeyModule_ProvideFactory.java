/*
 * Exposes BotCreationViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String:
 * get() and the static provide() return the class-name key after checkNotNullFromProvides, which
 * throws if the module returns null.
 */
package ai.gardetor.app.botcreation.ui.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BotCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(BotCreationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless shared instance, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final BotCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BotCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
