/*
 * Builds UserInteractor objects, the dependency with the widest reach in this set: it combines a
 * time repository, four cloud data sources, shared preferences, the remote-config interactor, a
 * platform source and the user profile repository. get() fetches all nine from their providers in
 * field order and passes them to newInstance, which calls the constructor with the same order.
 * Many other factories, among them those for analytics, chats, bots and user profile, ask for a
 * UserInteractor, so building one here can happen many times in a single object graph unless its
 * provider returns a shared instance.
 */
package ai.gardetor.app.domain.service;

import ai.gardetor.app.data.PlatformDataSource;
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.UsersDataCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource;
import ai.gardetor.app.domain.datasource.TimeDataRepository;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource;
import ai.gardetor.app.domain.repository.UserProfileRepository;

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
public final class UserInteractor_Factory implements Factory<UserInteractor> {
  // Each provider field below is read once per get() call and must be set beforehand; none is
  // checked for null.
  public Provider<TimeDataRepository> timeDataRepositoryProvider;

  public Provider<UsersDataCloudDataSource> usersDataCloudDataSourceProvider;

  public Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider;

  public Provider<UsersEnergyDataSource> usersEnergyDataSourceProvider;

  public Provider<ChatsCloudDataSource> chatsCloudDataSourceProvider;

  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public Provider<PlatformDataSource> platformDataSourceProvider;

  public Provider<UserProfileRepository> userProfileRepositoryProvider;

  @Override
  public UserInteractor get() {
    // Arguments are evaluated left to right, so the providers are called in the listed order; a
    // provider that fails stops the ones after it from being asked, and no interactor is built.
    return newInstance(timeDataRepositoryProvider.get(), usersDataCloudDataSourceProvider.get(), userHistoryCloudDataSourceProvider.get(), usersEnergyDataSourceProvider.get(), chatsCloudDataSourceProvider.get(), sharedPreferencesDataSourceProvider.get(), remoteConfigInteractorProvider.get(), platformDataSourceProvider.get(), userProfileRepositoryProvider.get());
  }

  // Static path for callers that already hold all nine dependencies; several share a family of
  // similar types, so keeping the argument order matched to the constructor is what keeps them
  // wired to the right parameters.
  public static UserInteractor newInstance(TimeDataRepository timeDataRepository,
      UsersDataCloudDataSource usersDataCloudDataSource,
      UserHistoryCloudDataSource userHistoryCloudDataSource,
      UsersEnergyDataSource usersEnergyDataSource, ChatsCloudDataSource chatsCloudDataSource,
      SharedPreferencesDataSource sharedPreferencesDataSource,
      RemoteConfigInteractor remoteConfigInteractor, PlatformDataSource platformDataSource,
      UserProfileRepository userProfileRepository) {
    return new UserInteractor(timeDataRepository, usersDataCloudDataSource, userHistoryCloudDataSource, usersEnergyDataSource, chatsCloudDataSource, sharedPreferencesDataSource, remoteConfigInteractor, platformDataSource, userProfileRepository);
  }
}
