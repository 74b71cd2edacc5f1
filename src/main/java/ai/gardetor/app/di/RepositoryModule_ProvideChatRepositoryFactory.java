/*
 * Supplies a ChatRepository by calling RepositoryModule.provideChatRepository, which takes no
 * dependencies, through the static method that get() forwards to.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.domain.repository.ChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RepositoryModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  public RepositoryModule module;

  @Override
  public ChatRepository get() {
    return provideChatRepository(module);
  }

  public static ChatRepository provideChatRepository(RepositoryModule instance) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository());
  }
}
