/*
 * Exposes the botcategorieslist KeyModule.provide() as a Dagger Factory<String>. Both get() and
 * the static provide() return the view model's class-name key after passing it through
 * checkNotNullFromProvides, so a null key fails as soon as it is provided.
 */
package ai.gardetor.app.ui.explore.botcategorieslist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BotCategoriesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BotCategoriesListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so a single shared instance, created when this holder class loads,
   * serves every caller.
   */
  public static final class InstanceHolder {
    public static final BotCategoriesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BotCategoriesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
