/*
 * Dagger factory for the String returned by
 * AvatarSelectionViewModel_HiltModules.KeyModule.provide(). get() delegates to the static
 * provide(), which rejects a null through checkNotNullFromProvides. The factory holds no state, so
 * one shared instance sits in InstanceHolder.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AvatarSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AvatarSelectionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, not when the outer class is.
     */
    public static final AvatarSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvatarSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
