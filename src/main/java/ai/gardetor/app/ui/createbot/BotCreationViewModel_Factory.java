/*
 * Builds a BotCreationViewModel from two repositories, two services and a ChatApi. get() reads all
 * five providers and passes the results to newInstance, which calls the constructor directly.
 */
package ai.gardetor.app.ui.createbot;

import ai.gardetor.app.data.source.remote.ChatApi;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.repository.ChatsRepository;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BotCreationViewModel_Factory implements Factory<BotCreationViewModel> {
  public Provider<ChatsRepository> chatsRepositoryProvider;

  public Provider<BotsRepository> botsRepositoryProvider;

  public Provider<UserService> userServiceProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<ChatApi> chatApiProvider;

  @Override
  public BotCreationViewModel get() {
    // Providers are read in constructor order: chats repository, bots repository, user service,
    // analytics, then chat API. Each call asks all of them again, so it yields a new view model.
    return newInstance(chatsRepositoryProvider.get(), botsRepositoryProvider.get(), userServiceProvider.get(), analyticsServiceProvider.get(), chatApiProvider.get());
  }

  public static BotCreationViewModel newInstance(ChatsRepository chatsRepository,
      BotsRepository botsRepository, UserService userService,
      AnalyticsService analyticsService, ChatApi chatApi) {
    // Kept static so the view model can be built from existing instances without going through the
    // providers.
    return new BotCreationViewModel(chatsRepository, botsRepository, userService, analyticsService, chatApi);
  }
}
