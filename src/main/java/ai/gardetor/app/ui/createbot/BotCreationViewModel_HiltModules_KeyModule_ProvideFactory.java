/*
 * Supplies the BotCreationViewModel key string by forwarding to KeyModule.provide() and rejecting
 * a null result.
 */
package ai.gardetor.app.ui.createbot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BotCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BotCreationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * A single shared instance, created when InstanceHolder is first accessed, because the factory
     * has no state.
     */
    public static final BotCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BotCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
