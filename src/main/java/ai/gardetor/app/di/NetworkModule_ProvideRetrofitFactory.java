/*
 * Combines a Gson and an OkHttpClient into a Retrofit through
 * NetworkModule.INSTANCE.provideRetrofit.
 */
package ai.gardetor.app.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public Provider<Gson> gsonProvider;

  public Provider<OkHttpClient> clientProvider;

  @Override
  public Retrofit get() {
    // gsonProvider is read before clientProvider, and both must be set. Each get() asks them
    // again, so whether the Gson or the client is reused depends on those providers.
    return provideRetrofit(gsonProvider.get(), clientProvider.get());
  }

  public static Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(gson, client));
  }
}
