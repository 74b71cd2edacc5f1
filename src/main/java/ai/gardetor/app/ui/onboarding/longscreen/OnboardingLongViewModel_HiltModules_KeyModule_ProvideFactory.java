/*
 * Exposes OnboardingLongViewModel's key string as a Factory; get() delegates to the static
 * provideKey(), which reads KeyModule.provide() and checks the result for null.
 */
package ai.gardetor.app.ui.onboarding.longscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingLongViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Throws NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(OnboardingLongViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * With no fields to hold, the one shared INSTANCE can stand in for any number of separate
   * factories.
   */
  public static final class InstanceHolder {
    public static final OnboardingLongViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingLongViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
