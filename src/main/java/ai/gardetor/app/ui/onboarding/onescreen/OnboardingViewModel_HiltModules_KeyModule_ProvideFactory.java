/*
 * Supplies OnboardingViewModel's key string as a Dagger Factory. get and provideKey both read
 * KeyModule.getViewModelKey through a null check, and InstanceHolder keeps one shared stateless
 * instance.
 */
package ai.gardetor.app.ui.onboarding.onescreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if the module method returns null. Here the method returns a
    // string literal, so the check passes.
    return (String) Preconditions.checkNotNullFromProvides(OnboardingViewModel_HiltModules.KeyModule.getViewModelKey());
  }

  /**
   * Because INSTANCE lives in a nested holder class, it is created only when the holder is first
   * accessed, under JVM class-initialization rules.
   */
  public static final class InstanceHolder {
    public static final OnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
