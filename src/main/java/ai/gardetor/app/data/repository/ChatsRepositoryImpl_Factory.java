/*
 * Dagger factory that builds a ChatsRepositoryImpl from the bot service API, the chats cloud data
 * source and the local chats DAO, pulling each from its Provider inside get().
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.local.dao.ChatsDao;
import ai.gardetor.app.data.source.remote.BotServiceApi;
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource;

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
public final class ChatsRepositoryImpl_Factory implements Factory<ChatsRepositoryImpl> {
  // No constructor or create() here sets these three provider fields, so they must be assigned
  // before get(), which dereferences all of them.
  public Provider<BotServiceApi> botServiceApiProvider;

  public Provider<ChatsCloudDataSource> chatsCloudDataSourceProvider;

  public Provider<ChatsDao> chatsDaoProvider;

  @Override
  public ChatsRepositoryImpl get() {
    return newInstance(botServiceApiProvider.get(), chatsCloudDataSourceProvider.get(), chatsDaoProvider.get());
  }

  public static ChatsRepositoryImpl newInstance(BotServiceApi botServiceApi,
      ChatsCloudDataSource chatsCloudDataSource, ChatsDao chatsDao) {
    return new ChatsRepositoryImpl(botServiceApi, chatsCloudDataSource, chatsDao);
  }
}
