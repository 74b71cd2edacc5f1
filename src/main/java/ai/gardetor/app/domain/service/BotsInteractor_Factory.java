/*
 * Builds BotsInteractor objects from a user interactor, a chats interactor and a bots repository,
 * fetched from their providers in that order. The chats interactor also needs a user interactor of
 * its own, so one get() here may request a UserInteractor twice, once directly and once through
 * ChatsInteractor's factory.
 */
package ai.gardetor.app.domain.service;

import ai.gardetor.app.domain.interactor.chats.ChatsInteractor;
import ai.gardetor.app.domain.repository.BotsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BotsInteractor_Factory implements Factory<BotsInteractor> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<ChatsInteractor> chatsInteractorProvider;

  public Provider<BotsRepository> botsRepositoryProvider;

  @Override
  public BotsInteractor get() {
    // All three providers must be set; the values go to the constructor in the same order they are
    // fetched.
    return newInstance(userInteractorProvider.get(), chatsInteractorProvider.get(), botsRepositoryProvider.get());
  }

  public static BotsInteractor newInstance(UserInteractor userInteractor,
      ChatsInteractor chatsInteractor, BotsRepository botsRepository) {
    return new BotsInteractor(userInteractor, chatsInteractor, botsRepository);
  }
}
