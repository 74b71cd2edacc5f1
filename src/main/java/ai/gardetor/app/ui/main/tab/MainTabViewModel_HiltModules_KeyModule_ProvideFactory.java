/*
 * Supplies MainTabViewModel's key string through the Factory interface; get() and the static
 * provideKey() both return KeyModule.provide() after a null check.
 */
package ai.gardetor.app.ui.main.tab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(MainTabViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so this one shared INSTANCE can serve every caller.
   */
  public static final class InstanceHolder {
    public static final MainTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
