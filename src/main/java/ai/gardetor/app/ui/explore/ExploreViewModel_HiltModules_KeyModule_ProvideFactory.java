/*
 * Exposes ExploreViewModel_HiltModules.KeyModule.provide as a Factory of the ExploreViewModel key
 * string under the HiltViewModelMap.KeySet qualifier; get simply defers to the static provide.
 */
package ai.gardetor.app.ui.explore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the key method returns null, which a string constant
    // cannot.
    return Preconditions.checkNotNullFromProvides(ExploreViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared, stateless factory, created when the holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final ExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExploreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
