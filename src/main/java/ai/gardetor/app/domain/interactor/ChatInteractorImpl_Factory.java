/*
 * Builds ChatInteractorImpl objects for injection. get() asks each of the seven provider fields
 * for one value and hands them to newInstance, which passes them to the ChatInteractorImpl
 * constructor unchanged. Each provider field must hold a provider before get() runs, because every
 * one is dereferenced with no null check.
 */
package ai.gardetor.app.domain.interactor;

import ai.gardetor.app.domain.datasource.TimeDataRepository;
import ai.gardetor.app.domain.repository.ChatRepository;
import ai.gardetor.app.domain.repository.ChatsRepository;
import ai.gardetor.app.domain.repository.UserProfileRepository;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;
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
public final class ChatInteractorImpl_Factory implements Factory<ChatInteractorImpl> {
  public Provider<UserInteractor> userInteractorProvider;

  public Provider<TimeDataRepository> timeDataRepositoryProvider;

  public Provider<ChatRepository> chatRepositoryProvider;

  public Provider<ChatsRepository> chatsRepositoryProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  public Provider<UserProfileRepository> userProfileRepositoryProvider;

  @Override
  public ChatInteractorImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, and
    // that order lines up position by position with the constructor's parameters; swapping two
    // fields of the same type here would compile and silently miswire.
    return newInstance(userInteractorProvider.get(), timeDataRepositoryProvider.get(), chatRepositoryProvider.get(), chatsRepositoryProvider.get(), remoteConfigInteractorProvider.get(), sharedPreferencesDataSourceProvider.get(), userProfileRepositoryProvider.get());
  }

  // Being static, this lets a caller that already holds all seven dependencies build the
  // interactor without any providers; it creates a new object on every call.
  public static ChatInteractorImpl newInstance(UserInteractor userInteractor,
      TimeDataRepository timeDataRepository, ChatRepository chatRepository,
      ChatsRepository chatsRepository, RemoteConfigInteractor remoteConfigInteractor,
      SharedPreferencesDataSource sharedPreferencesDataSource,
      UserProfileRepository userProfileRepository) {
    return new ChatInteractorImpl(userInteractor, timeDataRepository, chatRepository, chatsRepository, remoteConfigInteractor, sharedPreferencesDataSource, userProfileRepository);
  }
}
