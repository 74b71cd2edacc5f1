/*
 * Builds ChatAnalyticsPlugin objects for Dagger: get() pulls a UserInteractor and an
 * AnalyticsService from the two provider fields and hands them to newInstance, which calls the
 * constructor.
 */
package ai.gardetor.app.ui.chat.analytics;

import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.UserInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatAnalyticsPlugin_Factory implements Factory<ChatAnalyticsPlugin> {
  public Provider<UserInteractor> interactorProvider;

  public Provider<AnalyticsService> serviceProvider;

  @Override
  public ChatAnalyticsPlugin get() {
    // Both providers are asked again on every call, interactor first, so whether instances are
    // shared depends on how each provider is scoped.
    return newInstance(interactorProvider.get(), serviceProvider.get());
  }

  public static ChatAnalyticsPlugin newInstance(UserInteractor interactor,
      AnalyticsService service) {
    return new ChatAnalyticsPlugin(interactor, service);
  }
}
