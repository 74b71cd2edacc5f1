/*
 * Builds ChatsInteractor objects from a user interactor, a chats repository and a user-history
 * cloud data source, taken from their providers in that order when get() runs. BotsInteractor's
 * factory asks for a ChatsInteractor, so this factory can be reached through it.
 */
package ai.gardetor.app.domain.interactor.chats;

import ai.gardetor.app.domain.repository.ChatsRepository;
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource;
import ai.gardetor.app.domain.service.UserInteractor;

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
public final class ChatsInteractor_Factory implements Factory<ChatsInteractor> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<ChatsRepository> chatsRepositoryProvider;

  public Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider;

  @Override
  public ChatsInteractor get() {
    // Any of the three providers being null makes this throw before the constructor runs.
    return newInstance(userInteractorProvider.get(), chatsRepositoryProvider.get(), userHistoryCloudDataSourceProvider.get());
  }

  // Builds a new ChatsInteractor directly from values the caller already holds.
  public static ChatsInteractor newInstance(UserInteractor userInteractor,
      ChatsRepository chatsRepository, UserHistoryCloudDataSource userHistoryCloudDataSource) {
    return new ChatsInteractor(userInteractor, chatsRepository, userHistoryCloudDataSource);
  }
}
