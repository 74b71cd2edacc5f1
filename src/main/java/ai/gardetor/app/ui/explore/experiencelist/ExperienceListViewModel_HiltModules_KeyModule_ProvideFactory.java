/*
 * Dagger factory for the view model key string: get delegates to the static provideKey, which
 * reads KeyModule.provide and fails through checkNotNullFromProvides if it returns null.
 */
package ai.gardetor.app.ui.explore.experiencelist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperienceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ExperienceListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created only when this nested class is first touched, and because the
   * factory has no state, one shared instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final ExperienceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExperienceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
