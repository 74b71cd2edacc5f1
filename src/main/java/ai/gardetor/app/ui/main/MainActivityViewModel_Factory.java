/*
 * Builds a MainActivityViewModel from a Context, three services and four repositories. get() reads
 * all eight providers and passes them to newInstance, which calls the constructor directly.
 */
package ai.gardetor.app.ui.main;

import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.repository.ChatRepository;
import ai.gardetor.app.domain.repository.ChatsRepository;
import ai.gardetor.app.domain.repository.PurchasesRepository;
import ai.gardetor.app.domain.service.AdaptyService;
import ai.gardetor.app.domain.service.SharedPreferencesService;
import ai.gardetor.app.domain.service.UserService;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  public Provider<Context> contextProvider;

  public Provider<UserService> userServiceProvider;

  public Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  public Provider<ChatsRepository> chatsRepositoryProvider;

  public Provider<BotsRepository> botsRepositoryProvider;

  public Provider<ChatRepository> chatRepositoryProvider;

  public Provider<PurchasesRepository> purchasesRepositoryProvider;

  public Provider<AdaptyService> adaptyServiceProvider;

  @Override
  public MainActivityViewModel get() {
    // The argument order must match the constructor: context, user service, shared preferences,
    // chats, bots, chat, purchases, then AdaptyService. Every provider is queried on each call, so
    // each get() returns a new view model.
    return newInstance(contextProvider.get(), userServiceProvider.get(), sharedPreferencesServiceProvider.get(), chatsRepositoryProvider.get(), botsRepositoryProvider.get(), chatRepositoryProvider.get(), purchasesRepositoryProvider.get(), adaptyServiceProvider.get());
  }

  public static MainActivityViewModel newInstance(Context context, UserService userService,
      SharedPreferencesService sharedPreferencesService, ChatsRepository chatsRepository,
      BotsRepository botsRepository, ChatRepository chatRepository,
      PurchasesRepository purchasesRepository, AdaptyService adaptyService) {
    // Kept static so the view model can also be built from existing instances without going
    // through the providers.
    return new MainActivityViewModel(context, userService, sharedPreferencesService, chatsRepository, botsRepository, chatRepository, purchasesRepository, adaptyService);
  }
}
