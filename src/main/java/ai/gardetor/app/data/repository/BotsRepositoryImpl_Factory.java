/*
 * Dagger factory for BotsRepositoryImpl that holds three providers: a Context, the bot service API
 * and the inappropriate-content report data source. create() wraps the providers in a factory.
 * Each later get() asks every provider for a value and passes them to newInstance, which calls the
 * repository constructor with the same argument order.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.BotServiceApi;
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource;

import android.content.Context;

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
public final class BotsRepositoryImpl_Factory implements Factory<BotsRepositoryImpl> {
  public Provider<Context> contextProvider;

  public Provider<BotServiceApi> botServiceApiProvider;

  public Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider;

  // Stores the providers without calling them, so no dependency is resolved until get() runs.
  public BotsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<BotServiceApi> botServiceApiProvider,
      Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.botServiceApiProvider = botServiceApiProvider;
    this.reportInappropriateCloudDataSourceProvider = reportInappropriateCloudDataSourceProvider;
  }

  @Override
  public BotsRepositoryImpl get() {
    // Providers are queried in constructor-parameter order, so the order here must match
    // newInstance's parameters.
    return newInstance(contextProvider.get(), botServiceApiProvider.get(), reportInappropriateCloudDataSourceProvider.get());
  }

  public static BotsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<BotServiceApi> botServiceApiProvider,
      Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider) {
    return new BotsRepositoryImpl_Factory(contextProvider, botServiceApiProvider, reportInappropriateCloudDataSourceProvider);
  }

  // Calls the constructor with the given instances directly, letting callers build the repository
  // without any providers.
  public static BotsRepositoryImpl newInstance(Context context, BotServiceApi botServiceApi,
      ReportInappropriateCloudDataSource reportInappropriateCloudDataSource) {
    return new BotsRepositoryImpl(context, botServiceApi, reportInappropriateCloudDataSource);
  }
}
