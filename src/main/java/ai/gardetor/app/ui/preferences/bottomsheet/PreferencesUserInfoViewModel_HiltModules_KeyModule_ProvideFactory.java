/*
 * Supplies the ViewModel key string to Dagger: get and the static provideViewModelKey both read
 * KeyModule.provide and reject a null result.
 */
package ai.gardetor.app.ui.preferences.bottomsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesUserInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    // checkNotNullFromProvides throws when provide returns null, so callers only ever receive a
    // non-null string.
    return Preconditions.checkNotNullFromProvides(PreferencesUserInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, created when the holder class is first loaded; sharing works because
   * the factory keeps no state.
   */
  public static final class InstanceHolder {
    public static final PreferencesUserInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferencesUserInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
