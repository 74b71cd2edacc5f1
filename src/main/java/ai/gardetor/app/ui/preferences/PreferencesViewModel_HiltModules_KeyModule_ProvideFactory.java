/*
 * Dagger Factory for PreferencesViewModel's key string. get and provideKey return
 * KeyModule.getViewModelKey after a null check, and InstanceHolder keeps a single stateless
 * instance for reuse.
 */
package ai.gardetor.app.ui.preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // The null check throws if the module returns null. The key is a string literal, so it never
    // triggers here.
    return (String) Preconditions.checkNotNullFromProvides(PreferencesViewModel_HiltModules.KeyModule.getViewModelKey());
  }

  /**
   * The holder class defers creating INSTANCE until first access, under JVM class-initialization
   * rules.
   */
  public static final class InstanceHolder {
    public static final PreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
