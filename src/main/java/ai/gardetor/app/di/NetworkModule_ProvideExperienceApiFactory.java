/*
 * Supplies an ExperienceApi by passing the Retrofit held by retrofitProvider to the NetworkModule
 * singleton.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.remote.ExperienceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideExperienceApiFactory implements Factory<ExperienceApi> {
  /**
   * This must be set before first use or get() fails with NullPointerException, and it is asked
   * for a Retrofit again on each get().
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public ExperienceApi get() {
    return provideExperienceApi(retrofitProvider.get());
  }

  public static ExperienceApi provideExperienceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideExperienceApi(retrofit));
  }
}
