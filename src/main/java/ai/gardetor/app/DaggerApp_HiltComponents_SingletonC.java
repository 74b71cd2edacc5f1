/*
 * Assembles the app's object graph as a tree of components. A builder creates the application-wide
 * component from an application-context module. From that component come the retained, activity,
 * fragment, view, view-with-fragment, service and view-model components, and each one keeps
 * references to its parents. Shared application-wide objects are built lazily by integer-switched
 * providers, each wrapped so it is constructed at most once, while plain factory methods build a
 * new object on every call. View models are built per request through a map of providers keyed by
 * class name. Components are created top-down: singleton, then retained, then activity, then
 * fragment, view or view model.
 */
package ai.gardetor.app;

import ai.gardetor.app.botcreation.data.repository.CreationBotRepositoryImpl;
import ai.gardetor.app.botcreation.data.service.CreateBotService;
import ai.gardetor.app.botcreation.di.CreationBotModule;
import ai.gardetor.app.botcreation.di.CreationBotModule_ProvideCreateBotServiceFactory;
import ai.gardetor.app.botcreation.domain.CharacterCreationAnalyticsUseCase;
import ai.gardetor.app.botcreation.ui.BotCreationFragment;
import ai.gardetor.app.botcreation.ui.avatar.fragment.AvatarSelectionFragment;
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel;
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarFragment;
import ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarViewModel;
import ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionViewModel;
import ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.botcreation.ui.edit.main.EditBotFragment;
import ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel;
import ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceViewModel;
import ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel;
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.data.PlatformDataSource;
import ai.gardetor.app.data.repository.BotsRepositoryImpl;
import ai.gardetor.app.data.repository.ChatRepositoryImpl;
import ai.gardetor.app.data.repository.ChatsRepositoryImpl;
import ai.gardetor.app.data.repository.ExperienceRepositoryImpl;
import ai.gardetor.app.data.repository.FeedbackRepositoryImpl;
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl;
import ai.gardetor.app.data.repository.StoreRepositoryImpl;
import ai.gardetor.app.data.repository.TimeDataRepositoryImpl;
import ai.gardetor.app.data.repository.UserProfileRepositoryImpl;
import ai.gardetor.app.data.source.local.AppDatabase;
import ai.gardetor.app.data.source.local.dao.ChatsDao;
import ai.gardetor.app.data.source.local.dao.PurchasesDao;
import ai.gardetor.app.data.source.remote.BotServiceApi;
import ai.gardetor.app.data.source.remote.ChatApi;
import ai.gardetor.app.data.source.remote.ExperienceApi;
import ai.gardetor.app.data.source.remote.GoogleServiceApi;
import ai.gardetor.app.data.source.remote.StoreApi;
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.FeedbackCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl;
import ai.gardetor.app.data.source.remote.cloud.UserProfileCloudDataSourceImpl;
import ai.gardetor.app.data.source.remote.cloud.UsersDataCloudDataSource;
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource;
import ai.gardetor.app.di.DatabaseModule;
import ai.gardetor.app.di.DatabaseModule_ProvideDatabaseFactory;
import ai.gardetor.app.di.NetworkModule_ProvideBotServiceApiFactory;
import ai.gardetor.app.di.NetworkModule_ProvideBotServiceRetrofitFactory;
import ai.gardetor.app.di.NetworkModule_ProvideChatApiFactory;
import ai.gardetor.app.di.NetworkModule_ProvideExperienceApiFactory;
import ai.gardetor.app.di.NetworkModule_ProvideGoogleServiceApiFactory;
import ai.gardetor.app.di.NetworkModule_ProvideGsonFactory;
import ai.gardetor.app.di.NetworkModule_ProvideHttpLoggingFactory;
import ai.gardetor.app.di.NetworkModule_ProvideOkHttpClientFactory;
import ai.gardetor.app.di.NetworkModule_ProvideRetrofitFactory;
import ai.gardetor.app.di.NetworkModule_ProvideStoreApiFactory;
import ai.gardetor.app.di.RepositoryModule;
import ai.gardetor.app.di.RepositoryModule_ProvideChatsDaoFactory;
import ai.gardetor.app.di.RepositoryModule_ProvidePurchasesDaoFactory;
import ai.gardetor.app.domain.interactor.ChatInteractorImpl;
import ai.gardetor.app.domain.interactor.FeedbackInteractor;
import ai.gardetor.app.domain.interactor.MainInteractor;
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor;
import ai.gardetor.app.domain.interactor.UserProfileInteractorImpl;
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor;
import ai.gardetor.app.domain.repository.BotsRepository;
import ai.gardetor.app.domain.repository.ChatsRepository;
import ai.gardetor.app.domain.repository.ExperienceRepository;
import ai.gardetor.app.domain.repository.StoreRepository;
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource;
import ai.gardetor.app.domain.repository.UserProfileCloudDataSource;
import ai.gardetor.app.domain.service.AdsService;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.BotsInteractor;
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource;
import ai.gardetor.app.domain.service.ReferrerHandleService;
import ai.gardetor.app.domain.service.ReferrerHandleService_Factory;
import ai.gardetor.app.domain.service.ReferrerHandleService_MembersInjector;
import ai.gardetor.app.domain.service.SharedPreferencesDataSource;
import ai.gardetor.app.domain.service.UserInteractor;
import ai.gardetor.app.ui.botprofile.BotProfileFragment;
import ai.gardetor.app.ui.botprofile.BotProfileViewModel;
import ai.gardetor.app.ui.botprofile.BotProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.botprofile.analytics.BotProfileAnalyticsPlugin;
import ai.gardetor.app.ui.chat.ChatFragment;
import ai.gardetor.app.ui.chat.ChatFragment_MembersInjector;
import ai.gardetor.app.ui.chat.ChatViewModel;
import ai.gardetor.app.ui.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.chat.SmartRepliesHeightHolderImpl;
import ai.gardetor.app.ui.chat.analytics.ChatAnalyticsPlugin;
import ai.gardetor.app.ui.chat.feedback.FeedbackBottomSheetFragment;
import ai.gardetor.app.ui.chat.feedback.FeedbackViewModel;
import ai.gardetor.app.ui.chat.feedback.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.chat.survey.analytics.SurveyAnalyticsPlugin;
import ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyBottomSheet;
import ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyViewModel;
import ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.chats.ChatsFragment;
import ai.gardetor.app.ui.chats.ChatsViewModel;
import ai.gardetor.app.ui.chats.ChatsViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.chats.analytics.ChatsAnalyticsPlugin;
import ai.gardetor.app.ui.devconsole.DevDashboardFragment;
import ai.gardetor.app.ui.devconsole.DevDashboardViewModel;
import ai.gardetor.app.ui.devconsole.DevDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsBottomSheet;
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel;
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.experiencedetails.analytics.ExperienceDetailsAnalyticsPlugin;
import ai.gardetor.app.ui.explore.ExploreFragment;
import ai.gardetor.app.ui.explore.ExploreViewModel;
import ai.gardetor.app.ui.explore.ExploreViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin;
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListFragment;
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListViewModel;
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.explore.botcategory.BotCategoryFragment;
import ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel;
import ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListFragment;
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel;
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.main.MainActivity;
import ai.gardetor.app.ui.main.MainActivity_MembersInjector;
import ai.gardetor.app.ui.main.MainViewModel;
import ai.gardetor.app.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.main.tab.MainTabFragment;
import ai.gardetor.app.ui.main.tab.MainTabViewModel;
import ai.gardetor.app.ui.main.tab.MainTabViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongFragment;
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel;
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.onboarding.longscreen.analytics.OnboardingAnalyticsPlugin;
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingFragment;
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel;
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.pictureviewer.ShareWaySelectorBottomSheet;
import ai.gardetor.app.ui.pictureviewer.ShareWaySelectorBottomSheet_MembersInjector;
import ai.gardetor.app.ui.pictureviewer.analytics.PictureViewerAnalyticsPlugin;
import ai.gardetor.app.ui.preferences.PreferencesFragment;
import ai.gardetor.app.ui.preferences.PreferencesViewModel;
import ai.gardetor.app.ui.preferences.PreferencesViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoBottomSheet;
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel;
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.router.GlobalRouter;
import ai.gardetor.app.ui.share.ShareBroadcastReceiver;
import ai.gardetor.app.ui.share.ShareBroadcastReceiver_MembersInjector;
import ai.gardetor.app.ui.share.analytics.ShareAnalyticsPlugin;
import ai.gardetor.app.ui.store.StoreBottomSheet;
import ai.gardetor.app.ui.store.analytics.StoreAnalyticsPlugin;
import ai.gardetor.app.ui.store.screen.StoreViewModel;
import ai.gardetor.app.ui.store.screen.StoreViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.subscription.EnergyDialogFragment;
import ai.gardetor.app.ui.subscription.LipsyncSubscriptionDialogFragment;
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment;
import ai.gardetor.app.ui.subscription.RomanticSubscriptionDialogFragment;
import ai.gardetor.app.ui.subscription.SubscriptionViewModel;
import ai.gardetor.app.ui.subscription.SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.gardetor.app.ui.subscription.analytics.SubscriptionAnalyticsPlugin;
import ai.gardetor.app.utils.ScreenshotDetector;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only the nested component and builder types. The static builder() method is the sole entry
 * point, and the outer class itself carries no state.
 */
@DaggerGenerated
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Each call returns a new, empty builder, so two builders produce two independent graphs that
   * share none of their cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules the application-wide component needs. Only the application-context
   * module has a setter here. The database and repository modules are public fields; if they are
   * still null, build() fills them with default instances.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public DatabaseModule databaseModule;

    public RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a null argument fails here with a
     * NullPointerException rather than later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws an IllegalStateException from checkBuilderRequirement when no application-context
     * module was set, because every context-dependent binding reads it. Missing database or
     * repository modules are created with their no-argument constructors. Each call builds a fresh
     * SingletonCImpl, so calling build() twice yields two graphs with separate databases, HTTP
     * clients and user interactors.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new SingletonCImpl(applicationContextModule, databaseModule, repositoryModule);
    }
  }

  /**
   * Application-wide component. It owns one cached provider per shared binding, plus factory
   * methods for unscoped objects; those are rebuilt on every call but reuse the shared ones.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The modules are kept so that SwitchingProvider cases and factory methods can read them
     * lazily, long after construction. The application context is pulled from this module at each
     * use instead of being stored separately.
     */
    public final ApplicationContextModule applicationContextModule;

    public final RepositoryModule repositoryModule;

    public final DatabaseModule databaseModule;

    /**
     * Self-reference handed to every SwitchingProvider. As a field initializer it is assigned
     * before the constructor body runs, so it is already set when initialize() creates the
     * providers.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * These provider fields are non-final and are assigned once in initialize() during
     * construction. Most hold a DoubleCheck wrapper, so repeated get() calls return one shared
     * instance for the life of this component.
     */
    public Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

    public Provider<GoogleServiceApi> googleServiceApiProvider;

    public Provider<TimeDataRepositoryImpl> timeDataRepositoryImplProvider;

    public Provider<UserHistoryCloudDataSource> userHistoryCloudDataSourceProvider;

    public Provider<ConfigSharedPreferencesDataSource> configSharedPreferencesDataSourceProvider;

    public Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

    public Provider<UserProfileCloudDataSource> userProfileCloudDataSourceProvider;

    public Provider<UserInteractor> userInteractorProvider;

    public Provider<AnalyticsService> analyticsServiceProvider;

    public Provider<NetworkConnectionDataSource> networkConnectionDataSourceProvider;

    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<BillingInteractor> billingInteractorProvider;

    public Provider<ScreenshotDetector> screenshotDetectorProvider;

    public Provider<AdsService> adsServiceProvider;

    public Provider<ReferrerHandleService> referrerHandleServiceProvider;

    public Provider<Gson> gsonProvider;

    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    /**
     * A second Retrofit instance, separate from retrofitProvider. Case 21 builds it from the
     * shared preferences and the user interactor. In this file it backs BotServiceApi and
     * StoreApi, while ChatApi, ExperienceApi and the bot-creation service use retrofitProvider.
     */
    public Provider<Retrofit> botServiceRetrofitProvider;

    public Provider<BotServiceApi> botServiceApiProvider;

    public Provider<BotsRepository> botsRepositoryProvider;

    public Provider<BotsInteractor> botsInteractorProvider;

    /**
     * Uncached provider for case 23: every get() builds a new ChatsRepositoryImpl. Consumers in
     * this file read chatsRepositoryProvider instead, which wraps this one in DoubleCheck and so
     * returns a single shared repository.
     */
    public Provider<ChatsRepository> chatsRepositoryImplProvider;

    public Provider<ChatsRepository> chatsRepositoryProvider;

    public Provider<GlobalRouter> globalRouterProvider;

    public Provider<ChatApi> chatApiProvider;

    public Provider<StoreApi> storeApiProvider;

    /**
     * Same pairing as the chats repository. This raw provider builds a new StoreRepositoryImpl per
     * get(), and storeRepositoryProvider below is the cached wrapper that view models actually
     * use.
     */
    public Provider<StoreRepository> storeRepositoryImplProvider;

    public Provider<StoreRepository> storeRepositoryProvider;

    public Provider<ExperienceApi> experienceApiProvider;

    public Provider<ExperienceRepository> experienceRepositoryProvider;

    /**
     * Stores the modules before calling initialize(). The providers it creates capture only the
     * component reference and read these fields when get() first runs.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, RepositoryModule repositoryModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(applicationContextModuleParam, databaseModuleParam, repositoryModuleParam);

    }

    /**
     * Unscoped: each call builds a new ChatInteractorImpl, along with a new ChatRepositoryImpl and
     * a new UserProfileRepositoryImpl. The user interactor, time repository, chats repository,
     * remote config and preferences come from shared cached providers. Each ChatViewModel receives
     * its own interactor this way.
     */
    public final ChatInteractorImpl chatInteractorImpl() {
      return new ChatInteractorImpl(userInteractorProvider.get(), timeDataRepositoryImplProvider.get(), chatRepositoryImpl(), chatsRepositoryProvider.get(), remoteConfigInteractorProvider.get(), sharedPreferencesDataSourceProvider.get(), userProfileRepositoryImpl());
    }

    /**
     * New on every call, including a new ReportInappropriateCloudDataSource. The chat API and
     * user-history source are the shared instances, so two repositories built here talk to the
     * same API object.
     */
    public final ChatRepositoryImpl chatRepositoryImpl() {
      return new ChatRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), chatApiProvider.get(), userHistoryCloudDataSourceProvider.get(), new ReportInappropriateCloudDataSource());
    }

    /**
     * Fetches the DAO through the repository module from the shared database. The first call
     * anywhere opens the database via case 11, and later calls reuse that database.
     */
    public final ChatsDao getChatsDao() {
      return RepositoryModule_ProvideChatsDaoFactory.provideChatsDao(repositoryModule, appDatabaseProvider.get());
    }

    /**
     * Unscoped: ChatsViewModel receives a new ChatsInteractor each time. BotsInteractor (case 22)
     * captures one at its only construction, so those two never share an interactor instance.
     */
    public final ChatsInteractor chatsInteractor() {
      return new ChatsInteractor(userInteractorProvider.get(), chatsRepositoryProvider.get(), userHistoryCloudDataSourceProvider.get());
    }

    /**
     * Builds a new repository around the shared ChatApi. In this file only feedbackInteractor() in
     * the view-model component calls it.
     */
    public final FeedbackRepositoryImpl feedbackRepositoryImpl() {
      return new FeedbackRepositoryImpl(chatApiProvider.get());
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, so its case runs once and the result is reused,
     * even if the first calls are concurrent. Assignment order here does not set construction
     * order: nothing is built yet, and each case fetches its dependencies through these fields
     * when get() runs. For example, the first userInteractorProvider.get() runs case 0. Case 0
     * pulls case 1, which pulls case 2 and then case 3. Case 0 then reads case 3 from cache,
     * builds cases 4, 5 (and through it 6) and 7, and returns one UserInteractor that is reused
     * afterwards.
     */
    public final void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final RepositoryModule repositoryModuleParam) {
      this.sharedPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesDataSource>(singletonCImpl, 3));
      this.googleServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<GoogleServiceApi>(singletonCImpl, 2));
      this.timeDataRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TimeDataRepositoryImpl>(singletonCImpl, 1));
      this.userHistoryCloudDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserHistoryCloudDataSource>(singletonCImpl, 4));
      this.configSharedPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigSharedPreferencesDataSource>(singletonCImpl, 6));
      this.remoteConfigInteractorProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigInteractor>(singletonCImpl, 5));
      this.userProfileCloudDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileCloudDataSource>(singletonCImpl, 7));
      this.userInteractorProvider = DoubleCheck.provider(new SwitchingProvider<UserInteractor>(singletonCImpl, 0));
      this.analyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 8));
      this.networkConnectionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectionDataSource>(singletonCImpl, 9));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 11));
      this.billingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<BillingInteractor>(singletonCImpl, 10));
      this.screenshotDetectorProvider = DoubleCheck.provider(new SwitchingProvider<ScreenshotDetector>(singletonCImpl, 12));
      this.adsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AdsService>(singletonCImpl, 13));
      this.referrerHandleServiceProvider = DoubleCheck.provider(new SwitchingProvider<ReferrerHandleService>(singletonCImpl, 14));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 16));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 18));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.botServiceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 21));
      this.botServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<BotServiceApi>(singletonCImpl, 20));
      this.botsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BotsRepository>(singletonCImpl, 19));
      this.botsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<BotsInteractor>(singletonCImpl, 22));
      // The chats and store repositories use a raw provider that is wrapped afterwards. The cached
      // field therefore needs the raw one to be assigned on the line just before it.
      this.chatsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 23);
      this.chatsRepositoryProvider = DoubleCheck.provider(chatsRepositoryImplProvider);
      this.globalRouterProvider = DoubleCheck.provider(new SwitchingProvider<GlobalRouter>(singletonCImpl, 24));
      this.chatApiProvider = DoubleCheck.provider(new SwitchingProvider<ChatApi>(singletonCImpl, 25));
      this.storeApiProvider = DoubleCheck.provider(new SwitchingProvider<StoreApi>(singletonCImpl, 27));
      this.storeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 26);
      this.storeRepositoryProvider = DoubleCheck.provider(storeRepositoryImplProvider);
      this.experienceApiProvider = DoubleCheck.provider(new SwitchingProvider<ExperienceApi>(singletonCImpl, 29));
      this.experienceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExperienceRepository>(singletonCImpl, 28));
    }

    /**
     * Sets the receiver's analytics plugin field. A new ShareAnalyticsPlugin is built for each
     * injected receiver, wrapping the shared AnalyticsService.
     */
    @Override
    public void inject(ShareBroadcastReceiver shareBroadcastReceiver) {
      injectShareBroadcastReceiver(shareBroadcastReceiver);
    }

    /**
     * Returns a new builder per call. The service passed to it must be non-null, and the resulting
     * service component adds no bindings of its own.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new builder. Each build() from it creates a separate retained component
     * with its own cached lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Injecting the application forces the first userInteractorProvider.get(). If nothing
     * requested it earlier, the whole user-interactor chain (time repository, preferences, remote
     * config, profile repository) is constructed during this call.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * Always returns the same empty immutable set, so no boolean value is contributed to this set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Field injection only: the object passed in is not replaced and is returned as is.
     */
    public final App injectApp(App instance) {
      App_MembersInjector.injectUserInteractor(instance, userInteractorProvider.get());
      return instance;
    }

    /**
     * Called from case 14 right after newInstance(). The user interactor and analytics fields are
     * therefore set before DoubleCheck caches the object and hands it out. The user interactor is
     * fetched first, so AnalyticsService (case 8) then finds it already cached.
     */
    public final ReferrerHandleService injectReferrerHandleService(ReferrerHandleService instance) {
      ReferrerHandleService_MembersInjector.injectUserInteractor(instance, userInteractorProvider.get());
      ReferrerHandleService_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      return instance;
    }

    /**
     * The plugin comes from shareAnalyticsPlugin(), so each injected receiver gets its own wrapper
     * around the single AnalyticsService.
     */
    public final ShareBroadcastReceiver injectShareBroadcastReceiver(ShareBroadcastReceiver instance) {
      ShareBroadcastReceiver_MembersInjector.injectAnalyticsPlugin(instance, shareAnalyticsPlugin());
      return instance;
    }

    /**
     * Unscoped wrapper around the application context. Only case 0 requests it here, so the cached
     * UserInteractor holds the instance in use.
     */
    public final PlatformDataSource platformDataSource() {
      return new PlatformDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New on every call. UserInteractor, ChatInteractorImpl and UserProfileInteractorImpl each get
     * their own repository object, though all of them share the single profile cloud source (case
     * 7) and the preferences (case 3).
     */
    public final UserProfileRepositoryImpl userProfileRepositoryImpl() {
      return new UserProfileRepositoryImpl(userProfileCloudDataSourceProvider.get(), sharedPreferencesDataSourceProvider.get());
    }

    /**
     * Like getChatsDao(), this reads the DAO from the shared database and opens the database on
     * first use.
     */
    public final PurchasesDao getPurchasesDao() {
      return RepositoryModule_ProvidePurchasesDaoFactory.providePurchasesDao(repositoryModule, appDatabaseProvider.get());
    }

    /**
     * Builds a new cloud source and a DAO-backed repository per call. In this file only
     * BillingInteractor (case 10) calls it, so the first billing request also opens the database.
     */
    public final PurchasesRepositoryImpl purchasesRepositoryImpl() {
      return new PurchasesRepositoryImpl(new PurchasesCloudDataSource(), getPurchasesDao());
    }

    public final ShareAnalyticsPlugin shareAnalyticsPlugin() {
      return new ShareAnalyticsPlugin(analyticsServiceProvider.get());
    }

    /**
     * Builds a new interactor around the shared user interactor and a new profile repository.
     * MainViewModel, OnboardingLongViewModel, PreferencesUserInfoViewModel and
     * PreferencesViewModel each obtain their own.
     */
    public final UserProfileInteractorImpl userProfileInteractorImpl() {
      return new UserProfileInteractorImpl(userInteractorProvider.get(), userProfileRepositoryImpl());
    }

    // Builds the singleton binding with the given id when it is first requested.
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Back-reference through which every case reaches other bindings. The provider itself holds
       * no dependencies.
       */
      public final SingletonCImpl singletonCImpl;

      /**
       * Selects the case in get(). Valid values are 0 through 29, matching the assignments in
       * initialize().
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each call runs the chosen case and constructs a new object; single-instance behaviour
       * comes only from the DoubleCheck wrappers made in initialize(). The unchecked cast relies
       * on each id being paired with the matching type parameter there. Pairing id 16 with
       * Provider<OkHttpClient>, for instance, would compile but then fail with a
       * ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ai.gardetor.app.domain.service.UserInteractor 
          // The three cloud sources created inline here are fresh objects held only by this
          // UserInteractor. The ChatsCloudDataSource made here is distinct from the one built for
          // ChatsRepositoryImpl in case 23.
          return (T) new UserInteractor(singletonCImpl.timeDataRepositoryImplProvider.get(), new UsersDataCloudDataSource(), singletonCImpl.userHistoryCloudDataSourceProvider.get(), new UsersEnergyDataSource(), new ChatsCloudDataSource(), singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.platformDataSource(), singletonCImpl.userProfileRepositoryImpl());

          case 1: // ai.gardetor.app.data.repository.TimeDataRepositoryImpl 
          // Depends on GoogleServiceApi (case 2), which itself needs preferences, so the time
          // repository and that API share one preferences instance.
          return (T) new TimeDataRepositoryImpl(singletonCImpl.googleServiceApiProvider.get(), singletonCImpl.sharedPreferencesDataSourceProvider.get());

          case 2: // ai.gardetor.app.data.source.remote.GoogleServiceApi 
          // The API object is produced by the network module from the shared preferences, not from
          // either Retrofit provider of this component.
          return (T) NetworkModule_ProvideGoogleServiceApiFactory.provideGoogleServiceApi(singletonCImpl.sharedPreferencesDataSourceProvider.get());

          case 3: // ai.gardetor.app.domain.service.SharedPreferencesDataSource 
          // Preferences are built straight from the application context. Many cases in this switch
          // depend on this binding, so it is usually among the first objects constructed.
          return (T) new SharedPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // ai.gardetor.app.domain.repository.UserHistoryCloudDataSource 
          return (T) new UserHistoryCloudDataSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // ai.gardetor.app.domain.interactor.RemoteConfigInteractor 
          // Combines the general preferences (case 3) with the separate config preferences (case
          // 6), each cached on its own.
          return (T) new RemoteConfigInteractor(singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.configSharedPreferencesDataSourceProvider.get());

          case 6: // ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource 
          return (T) new ConfigSharedPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // ai.gardetor.app.domain.repository.UserProfileCloudDataSource 
          // Has no dependencies. The cached instance is shared by every repository built by
          // userProfileRepositoryImpl().
          return (T) new UserProfileCloudDataSourceImpl();

          case 8: // ai.gardetor.app.domain.service.AnalyticsService 
          // Depends on the user interactor, so the first analytics request also builds the whole
          // case-0 chain if it is not cached yet. Case 0 never asks for analytics, so the two do
          // not form a cycle.
          return (T) new AnalyticsService(singletonCImpl.userInteractorProvider.get());

          case 9: // ai.gardetor.app.data.NetworkConnectionDataSource 
          return (T) new NetworkConnectionDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // ai.gardetor.app.core.billing.BillingInteractor 
          // Needs purchasesRepositoryImpl(), so creating the billing interactor reaches the
          // database (case 11) through the purchases DAO.
          return (T) new BillingInteractor(singletonCImpl.userInteractorProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.purchasesRepositoryImpl());

          case 11: // ai.gardetor.app.data.source.local.AppDatabase 
          // The database module opens the database with the application context. The result is
          // cached, so both DAO getters and DevDashboardViewModel share one instance.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // ai.gardetor.app.utils.ScreenshotDetector 
          // Needs analytics and therefore, indirectly, the user interactor as well.
          return (T) new ScreenshotDetector(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsServiceProvider.get());

          case 13: // ai.gardetor.app.domain.service.AdsService 
          return (T) new AdsService(singletonCImpl.analyticsServiceProvider.get());

          case 14: // ai.gardetor.app.domain.service.ReferrerHandleService 
          // Created empty by newInstance() and then filled by field injection; no constructor
          // arguments are involved.
          return (T) singletonCImpl.injectReferrerHandleService(ReferrerHandleService_Factory.newInstance());

          case 15: // retrofit2.Retrofit 
          // General-purpose Retrofit, combining the cached Gson (case 16) and OkHttpClient (case
          // 17). ChatApi, ExperienceApi and the bot-creation service are built on it.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.gsonProvider.get(), singletonCImpl.okHttpClientProvider.get());

          case 16: // com.google.gson.Gson 
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 17: // okhttp3.OkHttpClient 
          // Takes the preferences and the logging interceptor. In this file only the Retrofit of
          // case 15 receives this client; the bot-service Retrofit of case 21 is not passed it.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.httpLoggingInterceptorProvider.get());

          case 18: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideHttpLoggingFactory.provideHttpLogging();

          case 19: // ai.gardetor.app.data.repository.BotsRepositoryImpl 
          // Makes a new ReportInappropriateCloudDataSource, separate from the ones created in
          // chatRepositoryImpl().
          return (T) new BotsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.botServiceApiProvider.get(), new ReportInappropriateCloudDataSource());

          case 20: // ai.gardetor.app.data.source.remote.BotServiceApi 
          // Pulls its Retrofit from case 21, not from the general one of case 15.
          return (T) NetworkModule_ProvideBotServiceApiFactory.provideBotServiceApi(singletonCImpl.botServiceRetrofitProvider.get());

          case 21: // retrofit2.Retrofit for the bot service
          // Needs the user interactor, so the first bot-service API request builds the case-0
          // chain before this Retrofit instance exists.
          return (T) NetworkModule_ProvideBotServiceRetrofitFactory.provideBotServiceRetrofit(singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.userInteractorProvider.get());

          case 22: // ai.gardetor.app.domain.service.BotsInteractor 
          // chatsInteractor() runs once here, at the only construction of this cached interactor.
          // The bots interactor keeps that one ChatsInteractor for the life of the component.
          return (T) new BotsInteractor(singletonCImpl.userInteractorProvider.get(), singletonCImpl.chatsInteractor(), singletonCImpl.botsRepositoryProvider.get());

          case 23: // ai.gardetor.app.data.repository.ChatsRepositoryImpl 
          // Combines the bot-service API, a fresh chats cloud source and the chats DAO, so
          // building it opens the database if that has not happened yet.
          return (T) new ChatsRepositoryImpl(singletonCImpl.botServiceApiProvider.get(), new ChatsCloudDataSource(), singletonCImpl.getChatsDao());

          case 24: // ai.gardetor.app.ui.router.GlobalRouter 
          return (T) new GlobalRouter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // ai.gardetor.app.data.source.remote.ChatApi 
          // ChatApi is created from the general Retrofit of case 15.
          return (T) NetworkModule_ProvideChatApiFactory.provideChatApi(singletonCImpl.retrofitProvider.get());

          case 26: // ai.gardetor.app.data.repository.StoreRepositoryImpl 
          // Reached only through the raw storeRepositoryImplProvider; callers see it through the
          // DoubleCheck wrapper.
          return (T) new StoreRepositoryImpl(singletonCImpl.storeApiProvider.get());

          case 27: // ai.gardetor.app.data.source.remote.StoreApi 
          // StoreApi is created from the bot-service Retrofit (case 21), unlike ChatApi and
          // ExperienceApi.
          return (T) NetworkModule_ProvideStoreApiFactory.provideStoreApi(singletonCImpl.botServiceRetrofitProvider.get());

          case 28: // ai.gardetor.app.data.repository.ExperienceRepositoryImpl 
          return (T) new ExperienceRepositoryImpl(singletonCImpl.experienceApiProvider.get());

          case 29: // ai.gardetor.app.data.source.remote.ExperienceApi 
          // ExperienceApi is created from the general Retrofit of case 15, like ChatApi.
          return (T) NetworkModule_ProvideExperienceApiFactory.provideExperienceApi(singletonCImpl.retrofitProvider.get());

          // An id with no case throws an AssertionError carrying that id, so an id in initialize()
          // without a case here fails on first use.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created once per view model through ViewModelCBuilder. It owns the SavedStateHandle
   * and the factory methods for per-view-model helpers, while shared services still come from the
   * singleton component.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * A fresh module per component, supplied by ViewModelCBuilder.build(); here it is used only to
     * create the bot-creation service.
     */
    public final CreationBotModule creationBotModule;

    /**
     * The handle given to ViewModelCBuilder. Every case that takes a SavedStateHandle reads this
     * same field.
     */
    public final SavedStateHandle savedStateHandle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain SwitchingProviders without DoubleCheck: every get() builds a new view model.
     */
    public Provider<AvatarSelectionViewModel> avatarSelectionViewModelProvider;

    public Provider<BotCategoriesListViewModel> botCategoriesListViewModelProvider;

    public Provider<BotCategoryViewModel> botCategoryViewModelProvider;

    public Provider<BotCreationViewModel> botCreationViewModelProvider;

    public Provider<BotProfileViewModel> botProfileViewModelProvider;

    public Provider<ChatViewModel> chatViewModelProvider;

    public Provider<ChatsViewModel> chatsViewModelProvider;

    public Provider<DevDashboardViewModel> devDashboardViewModelProvider;

    public Provider<EditAvatarViewModel> editAvatarViewModelProvider;

    public Provider<EditBotViewModel> editBotViewModelProvider;

    public Provider<EditEmotionViewModel> editEmotionViewModelProvider;

    public Provider<EditVoiceViewModel> editVoiceViewModelProvider;

    public Provider<ExperienceDetailsViewModel> experienceDetailsViewModelProvider;

    public Provider<ExperienceListViewModel> experienceListViewModelProvider;

    public Provider<ExploreViewModel> exploreViewModelProvider;

    public Provider<FeedbackViewModel> feedbackViewModelProvider;

    public Provider<MainTabViewModel> mainTabViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<OnboardingLongViewModel> onboardingLongViewModelProvider;

    public Provider<OnboardingViewModel> onboardingViewModelProvider;

    public Provider<PreferencesUserInfoViewModel> preferencesUserInfoViewModelProvider;

    public Provider<PreferencesViewModel> preferencesViewModelProvider;

    public Provider<StoreViewModel> storeViewModelProvider;

    public Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    public Provider<SurveyViewModel> surveyViewModelProvider;

    /**
     * Stores the parents and inputs before initialize(). The lifecycle argument is passed on to
     * initialize() but is not kept in a field.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        CreationBotModule creationBotModuleParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.creationBotModule = creationBotModuleParam;
      this.savedStateHandle = savedStateHandleParam;
      initialize(creationBotModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Ids 0 through 24 follow the alphabetical order of the view model class names and must match
     * the case numbers in SwitchingProvider.get(). The map in getHiltViewModelMap() then pairs
     * each class name with the provider that holds the same id.
     */
    public final void initialize(final CreationBotModule creationBotModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.avatarSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.botCategoriesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.botCategoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.botCreationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.botProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.chatsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.devDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.editAvatarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.editBotViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.editEmotionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.editVoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.experienceDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.experienceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.exploreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mainTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.onboardingLongViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.preferencesUserInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.preferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.storeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.surveyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Maps each view model's fully qualified class name to its provider, presized for 25 entries.
     * Guava's builder throws IllegalArgumentException at build() on a repeated key, so a
     * duplicated name fails on the first call. Each call builds a new map, but the providers in it
     * are this component's fields. Adding a view model needs a new field, id, case and entry here,
     * all consistent with each other.
     */
    @Override
    public Map getHiltViewModelMap() {
      return ImmutableMap.builderWithExpectedSize(25).put("ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel", avatarSelectionViewModelProvider).put("ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListViewModel", botCategoriesListViewModelProvider).put("ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel", botCategoryViewModelProvider).put("ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel", botCreationViewModelProvider).put("ai.gardetor.app.ui.botprofile.BotProfileViewModel", botProfileViewModelProvider).put("ai.gardetor.app.ui.chat.ChatViewModel", chatViewModelProvider).put("ai.gardetor.app.ui.chats.ChatsViewModel", chatsViewModelProvider).put("ai.gardetor.app.ui.devconsole.DevDashboardViewModel", devDashboardViewModelProvider).put("ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarViewModel", editAvatarViewModelProvider).put("ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel", editBotViewModelProvider).put("ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionViewModel", editEmotionViewModelProvider).put("ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceViewModel", editVoiceViewModelProvider).put("ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel", experienceDetailsViewModelProvider).put("ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel", experienceListViewModelProvider).put("ai.gardetor.app.ui.explore.ExploreViewModel", exploreViewModelProvider).put("ai.gardetor.app.ui.chat.feedback.FeedbackViewModel", feedbackViewModelProvider).put("ai.gardetor.app.ui.main.tab.MainTabViewModel", mainTabViewModelProvider).put("ai.gardetor.app.ui.main.MainViewModel", mainViewModelProvider).put("ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel", onboardingLongViewModelProvider).put("ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel", onboardingViewModelProvider).put("ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel", preferencesUserInfoViewModelProvider).put("ai.gardetor.app.ui.preferences.PreferencesViewModel", preferencesViewModelProvider).put("ai.gardetor.app.ui.store.screen.StoreViewModel", storeViewModelProvider).put("ai.gardetor.app.ui.subscription.SubscriptionViewModel", subscriptionViewModelProvider).put("ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyViewModel", surveyViewModelProvider).build();
    }

    /**
     * Each call builds a new repository and, through creationBotService(), a new service.
     * BotCreationViewModel and AvatarSelectionViewModel therefore never share a repository.
     */
    public final CreationBotRepositoryImpl creationBotRepositoryImpl() {
      return new CreationBotRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), creationBotService());
    }

    /**
     * Built on the general Retrofit (case 15) rather than the bot-service one, using this
     * component's own CreationBotModule.
     */
    public final CreateBotService creationBotService() {
      return CreationBotModule_ProvideCreateBotServiceFactory.provideCreateBotService(creationBotModule, singletonCImpl.retrofitProvider.get());
    }

    /**
     * This method and the plugin methods below are small wrappers rebuilt on each call around the
     * shared AnalyticsService. Several view models use the explore plugin type, but each one
     * receives its own instance.
     */
    public final CharacterCreationAnalyticsUseCase characterCreationAnalyticsUseCase() {
      return new CharacterCreationAnalyticsUseCase(singletonCImpl.analyticsServiceProvider.get());
    }

    public final ExploreAnalyticsPlugin exploreAnalyticsPlugin() {
      return new ExploreAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    public final BotProfileAnalyticsPlugin botProfileAnalyticsPlugin() {
      return new BotProfileAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    /**
     * Unlike the other plugins, this one also takes the shared user interactor.
     */
    public final ChatAnalyticsPlugin chatAnalyticsPlugin() {
      return new ChatAnalyticsPlugin(singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get());
    }

    public final ChatsAnalyticsPlugin chatsAnalyticsPlugin() {
      return new ChatsAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    public final ExperienceDetailsAnalyticsPlugin experienceDetailsAnalyticsPlugin() {
      return new ExperienceDetailsAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    /**
     * Builds a new interactor from the shared user interactor, a new repository from the singleton
     * component and a fresh FeedbackCloudDataSource.
     */
    public final FeedbackInteractor feedbackInteractor() {
      return new FeedbackInteractor(singletonCImpl.userInteractorProvider.get(), singletonCImpl.feedbackRepositoryImpl(), new FeedbackCloudDataSource());
    }

    /**
     * Combines remote config and analytics. Only MainViewModel uses it, and it gets a new one each
     * time.
     */
    public final MainInteractor mainInteractor() {
      return new MainInteractor(singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get());
    }

    public final OnboardingAnalyticsPlugin onboardingAnalyticsPlugin() {
      return new OnboardingAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    public final StoreAnalyticsPlugin storeAnalyticsPlugin() {
      return new StoreAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    public final SubscriptionAnalyticsPlugin subscriptionAnalyticsPlugin() {
      return new SubscriptionAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    public final SurveyAnalyticsPlugin surveyAnalyticsPlugin() {
      return new SurveyAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }

    // Creates a new view model instance for the given id on every request.
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Holds all three component levels, so cases can reach singleton bindings as well as this
       * component's factory methods and handle.
       */
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(). Valid values are 0 through 24, matching initialize().
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds a new view model for each call, chosen by id. Shared services come from the
       * singleton's cached providers, while helpers such as analytics plugins and the bot-creation
       * repository are made fresh. For example, id 5 builds a ChatViewModel with a new
       * ChatInteractorImpl and a new ChatAnalyticsPlugin, but with the shared router, billing
       * interactor and store repository.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel 
          // Both dependencies are built fresh for this view model.
          return (T) new AvatarSelectionViewModel(viewModelCImpl.creationBotRepositoryImpl(), viewModelCImpl.characterCreationAnalyticsUseCase());

          case 1: // ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListViewModel 
          return (T) new BotCategoriesListViewModel(singletonCImpl.botsRepositoryProvider.get(), singletonCImpl.networkConnectionDataSourceProvider.get(), viewModelCImpl.exploreAnalyticsPlugin());

          case 2: // ai.gardetor.app.ui.explore.botcategory.BotCategoryViewModel 
          // The handle is the one supplied to this component's builder, the same handle every
          // other case here receives.
          return (T) new BotCategoryViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.botsInteractorProvider.get(), singletonCImpl.botsRepositoryProvider.get(), singletonCImpl.analyticsServiceProvider.get(), viewModelCImpl.exploreAnalyticsPlugin(), singletonCImpl.networkConnectionDataSourceProvider.get());

          case 3: // ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel 
          return (T) new BotCreationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.botsRepositoryProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get(), viewModelCImpl.characterCreationAnalyticsUseCase(), viewModelCImpl.creationBotRepositoryImpl());

          case 4: // ai.gardetor.app.ui.botprofile.BotProfileViewModel 
          return (T) new BotProfileViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.globalRouterProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.botsInteractorProvider.get(), viewModelCImpl.botProfileAnalyticsPlugin(), singletonCImpl.remoteConfigInteractorProvider.get());

          case 5: // ai.gardetor.app.ui.chat.ChatViewModel 
          // If they are not cached yet, building this view model reaches both Retrofit instances:
          // the bots interactor leads to case 21 and the chat interactor to case 15. The billing
          // interactor and chats repository open the database.
          return (T) new ChatViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.globalRouterProvider.get(), singletonCImpl.botsInteractorProvider.get(), singletonCImpl.chatInteractorImpl(), singletonCImpl.chatsRepositoryProvider.get(), singletonCImpl.adsServiceProvider.get(), singletonCImpl.analyticsServiceProvider.get(), viewModelCImpl.chatAnalyticsPlugin(), singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.storeRepositoryProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get());

          case 6: // ai.gardetor.app.ui.chats.ChatsViewModel 
          return (T) new ChatsViewModel(singletonCImpl.globalRouterProvider.get(), singletonCImpl.chatsInteractor(), singletonCImpl.botsRepositoryProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get(), viewModelCImpl.chatsAnalyticsPlugin(), singletonCImpl.networkConnectionDataSourceProvider.get());

          case 7: // ai.gardetor.app.ui.devconsole.DevDashboardViewModel 
          // Receives the shared AppDatabase directly rather than through a DAO, along with many
          // shared services.
          return (T) new DevDashboardViewModel(singletonCImpl.globalRouterProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.sharedPreferencesDataSourceProvider.get(), singletonCImpl.appDatabaseProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.adsServiceProvider.get());

          case 8: // ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarViewModel 
          return (T) new EditAvatarViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.creationBotRepositoryImpl());

          case 9: // ai.gardetor.app.botcreation.ui.edit.main.EditBotViewModel 
          return (T) new EditBotViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.userInteractorProvider.get(), singletonCImpl.botsInteractorProvider.get(), singletonCImpl.botsRepositoryProvider.get(), viewModelCImpl.creationBotRepositoryImpl(), singletonCImpl.analyticsServiceProvider.get());

          case 10: // ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionViewModel 
          // This view model and the one in the next case take no arguments, so they never touch
          // other bindings.
          return (T) new EditEmotionViewModel();

          case 11: // ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceViewModel 
          return (T) new EditVoiceViewModel();

          case 12: // ai.gardetor.app.ui.experiencedetails.ExperienceDetailsViewModel 
          return (T) new ExperienceDetailsViewModel(singletonCImpl.botsRepositoryProvider.get(), viewModelCImpl.experienceDetailsAnalyticsPlugin());

          case 13: // ai.gardetor.app.ui.explore.experiencelist.ExperienceListViewModel 
          // The experience repository reaches the general Retrofit through ExperienceApi (cases 28
          // and 29).
          return (T) new ExperienceListViewModel(singletonCImpl.experienceRepositoryProvider.get(), singletonCImpl.networkConnectionDataSourceProvider.get(), viewModelCImpl.exploreAnalyticsPlugin());

          case 14: // ai.gardetor.app.ui.explore.ExploreViewModel 
          return (T) new ExploreViewModel(singletonCImpl.userInteractorProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.botsInteractorProvider.get(), singletonCImpl.botsRepositoryProvider.get(), singletonCImpl.experienceRepositoryProvider.get(), singletonCImpl.analyticsServiceProvider.get(), viewModelCImpl.exploreAnalyticsPlugin(), singletonCImpl.networkConnectionDataSourceProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get());

          case 15: // ai.gardetor.app.ui.chat.feedback.FeedbackViewModel 
          // Its only dependency is a feedback interactor built fresh by this component.
          return (T) new FeedbackViewModel(viewModelCImpl.feedbackInteractor());

          case 16: // ai.gardetor.app.ui.main.tab.MainTabViewModel 
          return (T) new MainTabViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.globalRouterProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.networkConnectionDataSourceProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get());

          case 17: // ai.gardetor.app.ui.main.MainViewModel 
          // Gets a fresh MainInteractor and a fresh UserProfileInteractorImpl; its other arguments
          // are shared singletons.
          return (T) new MainViewModel(viewModelCImpl.mainInteractor(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.remoteConfigInteractorProvider.get(), singletonCImpl.billingInteractorProvider.get(), singletonCImpl.userProfileInteractorImpl());

          case 18: // ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel 
          return (T) new OnboardingLongViewModel(singletonCImpl.userProfileInteractorImpl(), singletonCImpl.userInteractorProvider.get(), viewModelCImpl.onboardingAnalyticsPlugin());

          case 19: // ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel 
          return (T) new OnboardingViewModel(singletonCImpl.userInteractorProvider.get(), singletonCImpl.analyticsServiceProvider.get());

          case 20: // ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel 
          return (T) new PreferencesUserInfoViewModel(singletonCImpl.userProfileInteractorImpl(), singletonCImpl.analyticsServiceProvider.get());

          case 21: // ai.gardetor.app.ui.preferences.PreferencesViewModel 
          return (T) new PreferencesViewModel(singletonCImpl.billingInteractorProvider.get(), singletonCImpl.userInteractorProvider.get(), singletonCImpl.userProfileInteractorImpl());

          case 22: // ai.gardetor.app.ui.store.screen.StoreViewModel 
          return (T) new StoreViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.storeRepositoryProvider.get(), viewModelCImpl.storeAnalyticsPlugin());

          case 23: // ai.gardetor.app.ui.subscription.SubscriptionViewModel 
          return (T) new SubscriptionViewModel(singletonCImpl.billingInteractorProvider.get(), viewModelCImpl.subscriptionAnalyticsPlugin());

          case 24: // ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyViewModel 
          return (T) new SurveyViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.surveyAnalyticsPlugin());

          // An id with no case throws an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component, one for each build() of ActivityRetainedCBuilder. Its only own binding is
   * the lifecycle, and it produces the activity components that sit below it.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per retained component. All getActivityRetainedLifecycle() calls on one component
     * return the same object, while different retained components get different ones.
     */
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * A single DoubleCheck wrap, so the lifecycle factory runs at most once for this component.
     */
    public final void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * New ActivityCBuilder per call, tied to this retained component. The activity must be set
     * before build().
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the cached lifecycle, creating it on the first call.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    // Provides the retained lifecycle; id 0 is the only binding.
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Kept so that cases could reach singleton bindings; case 0 needs neither parent.
       */
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * Returns whatever the lifecycle module's factory produces. Caching is done by the
       * DoubleCheck in initialize(), not here; any id other than 0 throws AssertionError.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component. It keeps only parent references, and the bindings it injects all come from
   * the singleton component.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Pairs the view-model key set with a new ViewModelCBuilder. Both are recreated on each call,
     * and fragment components also route through this method.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds an immutable set of view-model keys from each view model's key factory.
     * ImmutableSet.of keeps a single copy of a repeated key, so a duplicate would shrink the set
     * silently instead of failing.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AvatarSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BotCategoriesListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BotCategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BotCreationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BotProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DevDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditAvatarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditBotViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditEmotionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditVoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExperienceDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExperienceListViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), ExploreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainTabViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), OnboardingLongViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), PreferencesUserInfoViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey(), PreferencesViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), StoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SurveyViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * New builder per call. A SavedStateHandle and a ViewModelLifecycle must be set on it before
     * build(), or build() throws.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builder per call, parented to this activity component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New view builder per call, parented to this activity component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Sets six fields from cached singleton providers, in a fixed order. The first injection may
     * build large parts of the graph: the billing interactor opens the database, and analytics,
     * the screenshot detector, ads and the referrer service all pull in the user-interactor chain.
     * Later activity injections only read cached instances.
     */
    public final MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectNetworkConnectionDataSource(instance, singletonCImpl.networkConnectionDataSourceProvider.get());
      MainActivity_MembersInjector.injectBillingInteractor(instance, singletonCImpl.billingInteractorProvider.get());
      MainActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.analyticsServiceProvider.get());
      MainActivity_MembersInjector.injectScreenshotDetector(instance, singletonCImpl.screenshotDetectorProvider.get());
      MainActivity_MembersInjector.injectAdsService(instance, singletonCImpl.adsServiceProvider.get());
      MainActivity_MembersInjector.injectReferrerHandleService(instance, singletonCImpl.referrerHandleServiceProvider.get());
      return instance;
    }
  }

  /**
   * Fragment component that keeps parent references only. Most of its inject methods are empty;
   * only ChatFragment and ShareWaySelectorBottomSheet receive fields.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    /**
     * The fragment argument is not kept in a field.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so fragments use the same view-model key set and the
     * same retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * New builder per call, with this fragment component as the parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty: this component sets no fields on a SurveyBottomSheet, and the same holds for the
     * other empty inject methods below.
     */
    @Override
    public void injectSurveyBottomSheet(SurveyBottomSheet surveyBottomSheet) {
    }

    @Override
    public void inject(LipsyncSubscriptionDialogFragment lipsyncSubscriptionDialogFragment) {
    }

    @Override
    public void inject(BotCategoriesListFragment botCategoriesListFragment) {
    }

    @Override
    public void inject(PreferencesUserInfoBottomSheet preferencesUserInfoBottomSheet) {
    }

    @Override
    public void inject(PreferencesFragment preferencesFragment) {
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
    }

    @Override
    public void inject(RomanticSubscriptionDialogFragment romanticSubscriptionDialogFragment) {
    }

    @Override
    public void inject(EditAvatarFragment editAvatarFragment) {
    }

    @Override
    public void inject(MainSubscriptionDialogFragment mainSubscriptionDialogFragment) {
    }

    @Override
    public void inject(StoreBottomSheet storeBottomSheet) {
    }

    @Override
    public void inject(BotCreationFragment botCreationFragment) {
    }

    @Override
    public void inject(ExploreFragment exploreFragment) {
    }

    @Override
    public void injectFeedbackBottomSheetFragment(FeedbackBottomSheetFragment feedbackBottomSheetFragment) {
    }

    @Override
    public void inject(ExperienceListFragment experienceListFragment) {
    }

    @Override
    public void inject(ExperienceDetailsBottomSheet experienceDetailsBottomSheet) {
    }

    @Override
    public void inject(ChatsFragment chatsFragment) {
    }

    @Override
    public void inject(MainTabFragment mainTabFragment) {
    }

    /**
     * Delegates to injectShareWaySelectorBottomSheet, which sets the analytics plugin field.
     */
    @Override
    public void inject(ShareWaySelectorBottomSheet shareWaySelectorBottomSheet) {
      injectShareWaySelectorBottomSheet(shareWaySelectorBottomSheet);
    }

    @Override
    public void inject(BotCategoryFragment botCategoryFragment) {
    }

    @Override
    public void inject(EnergyDialogFragment energyDialogFragment) {
    }

    @Override
    public void inject(BotProfileFragment botProfileFragment) {
    }

    /**
     * Delegates to injectChatFragment, which sets the smart-replies height holder.
     */
    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(AvatarSelectionFragment avatarSelectionFragment) {
    }

    @Override
    public void inject(EditBotFragment editBotFragment) {
    }

    @Override
    public void inject(DevDashboardFragment devDashboardFragment) {
    }

    @Override
    public void inject(OnboardingLongFragment onboardingLongFragment) {
    }

    /**
     * New per call, backed by the shared preferences. Each injected ChatFragment gets its own
     * holder over the same preferences.
     */
    public final SmartRepliesHeightHolderImpl smartRepliesHeightHolderImpl() {
      return new SmartRepliesHeightHolderImpl(singletonCImpl.sharedPreferencesDataSourceProvider.get());
    }

    /**
     * Sets only the height holder and returns the same object that was passed in.
     */
    public final ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectSmartRepliesHeightHolder(instance, smartRepliesHeightHolderImpl());
      return instance;
    }

    /**
     * Gives each sheet a new plugin built by pictureViewerAnalyticsPlugin().
     */
    public final ShareWaySelectorBottomSheet injectShareWaySelectorBottomSheet(
        ShareWaySelectorBottomSheet instance) {
      ShareWaySelectorBottomSheet_MembersInjector.injectAnalyticsPlugin(instance, pictureViewerAnalyticsPlugin());
      return instance;
    }

    /**
     * Wrapper around the shared AnalyticsService, built anew on each call.
     */
    public final PictureViewerAnalyticsPlugin pictureViewerAnalyticsPlugin() {
      return new PictureViewerAnalyticsPlugin(singletonCImpl.analyticsServiceProvider.get());
    }
  }

  /**
   * View-with-fragment component. It stores its four parents and has no bindings or injection
   * methods of its own.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * View component, parented directly to an activity. Like the view-with-fragment component, it
   * stores parents only.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builds activity components. The parents are fixed when the builder is made, and the activity
   * is supplied later.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null immediately; a second call replaces the stored activity.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was never called. Each call creates a new
     * activity component.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds fragment components under one activity component. The fragment must be supplied before
   * build().
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Rejects null immediately; a later call replaces the stored fragment.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if no fragment was set. Each call creates a new fragment
     * component.
     */
    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds view-with-fragment components under one fragment component. The view must be supplied
   * before build().
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects null immediately; a later call replaces the stored view.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if no view was set. Each call creates a new component.
     */
    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds view components directly under an activity component. The view must be supplied before
   * build().
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Rejects null immediately; a later call replaces the stored view.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if no view was set. Each call creates a new view component.
     */
    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Both the handle and the lifecycle must be supplied before build(). A builder may be reused,
   * and each build() gives a new ViewModelCImpl with the last values that were set.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null immediately; a later call replaces the stored handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Rejects null immediately; a later call replaces the stored lifecycle.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks the handle first and then the lifecycle, throwing IllegalStateException for the first
     * one missing. Each view-model component gets its own new CreationBotModule.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new CreationBotModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds service components under the singleton component. The service must be supplied before
   * build().
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if no service was set. Each call creates a new service
     * component.
     */
    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component that keeps only the singleton reference and adds no bindings of its own.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Takes no inputs, so build() has no requirement to check.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each call returns a new retained component, and with it a new cached lifecycle object.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
