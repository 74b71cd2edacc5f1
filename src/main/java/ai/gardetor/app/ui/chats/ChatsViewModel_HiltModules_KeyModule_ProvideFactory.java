/*
 * Exposes the ChatsViewModel key string as a Dagger Factory. get delegates to the static provide,
 * which reads KeyModule.provide and null-checks the result, and InstanceHolder keeps one shared
 * factory instance.
 */
package ai.gardetor.app.ui.chats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers only ever receive a
    // non-null string.
    return Preconditions.checkNotNullFromProvides(ChatsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final ChatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
