/*
 * Dagger factory for ChatRepositoryImpl, built from four providers: a Context, the chat API, the
 * user history cloud data source and the report-inappropriate cloud data source. create() only
 * stores the providers, and no provider is queried until get() runs. Each get() then reads one
 * value from every provider and hands them to newInstance, which invokes the repository
 * constructor.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.ChatApi;
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource;
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource;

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
public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  public Provider<Context> contextProvider;

  public Provider<ChatApi> chatApiProvider;

  public Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider;

  public Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider;

  // Keeps references only; a null provider is not checked here and would surface as a
  // NullPointerException on the first get().
  public ChatRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider,
      Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.chatApiProvider = chatApiProvider;
    this.userHistoryCloudDataSourceProvider = userHistoryCloudDataSourceProvider;
    this.reportInappropriateCloudDataSourceProvider = reportInappropriateCloudDataSourceProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Each call asks every provider once and builds a separate ChatRepositoryImpl, since
    // newInstance always uses new.
    return newInstance(contextProvider.get(), chatApiProvider.get(), userHistoryCloudDataSourceProvider.get(), reportInappropriateCloudDataSourceProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider,
      Provider<ReportInappropriateCloudDataSource> reportInappropriateCloudDataSourceProvider) {
    return new ChatRepositoryImpl_Factory(contextProvider, chatApiProvider, userHistoryCloudDataSourceProvider, reportInappropriateCloudDataSourceProvider);
  }

  // Static path that takes already-built dependencies, in the same order get() passes them, and
  // invokes the constructor.
  public static ChatRepositoryImpl newInstance(Context context, ChatApi chatApi,
      UserHistoryCloudDataSource userHistoryCloudDataSource,
      ReportInappropriateCloudDataSource reportInappropriateCloudDataSource) {
    return new ChatRepositoryImpl(context, chatApi, userHistoryCloudDataSource, reportInappropriateCloudDataSource);
  }
}
