/*
 * Exposes KeyModule.provide as a Factory of the ExperienceDetailsViewModel key string under the
 * HiltViewModelMap.KeySet qualifier; get and the static provide both return that constant.
 */
package ai.gardetor.app.ui.experiencedetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ExperienceDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, which the constant string
    // here cannot.
    return Preconditions.checkNotNullFromProvides(ExperienceDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared, stateless factory, created when InstanceHolder is first loaded.
   */
  public static final class InstanceHolder {
    public static final ExperienceDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExperienceDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
