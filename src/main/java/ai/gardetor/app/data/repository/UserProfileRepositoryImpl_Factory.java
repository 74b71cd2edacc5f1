/*
 * Dagger factory that builds a UserProfileRepositoryImpl from a user profile cloud data source and
 * a SharedPreferencesDataSource, both read from providers at get() time.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.domain.repository.UserProfileCloudDataSource;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;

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
public final class UserProfileRepositoryImpl_Factory implements Factory<UserProfileRepositoryImpl> {
  // Assigned from outside only, like the preferences provider below; get() needs both to be set
  // and non-null.
  public Provider<UserProfileCloudDataSource> userProfileCloudDataSourceProvider;

  public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

  @Override
  public UserProfileRepositoryImpl get() {
    return newInstance(userProfileCloudDataSourceProvider.get(), sharedPreferencesDataSourceProvider.get());
  }

  // Passes the cloud source before the preferences source, the order the constructor takes them.
  public static UserProfileRepositoryImpl newInstance(
      UserProfileCloudDataSource userProfileCloudDataSource,
      SharedPreferencesDataSource sharedPreferencesDataSource) {
    return new UserProfileRepositoryImpl(userProfileCloudDataSource, sharedPreferencesDataSource);
  }
}
