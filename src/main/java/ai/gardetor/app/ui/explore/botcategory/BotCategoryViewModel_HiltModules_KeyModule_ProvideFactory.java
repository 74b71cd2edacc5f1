/*
 * Wraps the botcategory KeyModule.provide() as a Dagger Factory<String>. get() delegates to the
 * static provide(), which checks the key with checkNotNullFromProvides so a null result fails at
 * provision time.
 */
package ai.gardetor.app.ui.explore.botcategory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BotCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BotCategoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so one instance, created when this holder class first loads, is
   * shared by all users.
   */
  public static final class InstanceHolder {
    public static final BotCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BotCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
