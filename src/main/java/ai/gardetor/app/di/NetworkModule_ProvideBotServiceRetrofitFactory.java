/*
 * Produces a Retrofit from a SharedPreferencesDataSource and a UserInteractor. get() resolves both
 * providers on every call and passes their values to provideBotServiceRetrofit on
 * NetworkModule.INSTANCE.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.domain.service.SharedPreferencesDataSource;
import ai.gardetor.app.domain.service.UserInteractor;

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
public final class NetworkModule_ProvideBotServiceRetrofitFactory implements Factory<Retrofit> {
  public Provider<SharedPreferencesDataSource> sourceProvider;

  public Provider<UserInteractor> interactorProvider;

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so sourceProvider is resolved before
    // interactorProvider. Both fields must be set first or get() throws NullPointerException.
    return provideBotServiceRetrofit(sourceProvider.get(), interactorProvider.get());
  }

  public static Retrofit provideBotServiceRetrofit(SharedPreferencesDataSource source,
      UserInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBotServiceRetrofit(source, interactor));
  }
}
