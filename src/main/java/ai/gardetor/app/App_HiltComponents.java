/*
 * Defines the Dagger component hierarchy for the app. A singleton root has two children: a
 * retained-activity component and a service component. Under the retained component sit activity
 * and view-model components, the activity component has fragment and view children, and the
 * fragment component has a view-with-fragment child. Each small module only names a subcomponent,
 * so the component that includes it can hand out that child's builder; this is how each level
 * links to the next. Each component implements the injector interfaces of the classes it serves,
 * so such a class is injected by casting its component to that interface.
 */
package ai.gardetor.app;

import ai.gardetor.app.botcreation.ui.BotCreationFragment_GeneratedInjector;
import ai.gardetor.app.botcreation.ui.avatar.fragment.AvatarSelectionFragment_GeneratedInjector;
import ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarFragment_GeneratedInjector;
import ai.gardetor.app.botcreation.ui.edit.main.EditBotFragment_GeneratedInjector;
import ai.gardetor.app.ui.botprofile.BotProfileFragment_GeneratedInjector;
import ai.gardetor.app.ui.chat.ChatFragment_GeneratedInjector;
import ai.gardetor.app.ui.chat.feedback.FeedbackBottomSheetFragment_GeneratedInjector;
import ai.gardetor.app.ui.chat.survey.bottomsheet.SurveyBottomSheet_GeneratedInjector;
import ai.gardetor.app.ui.chats.ChatsFragment_GeneratedInjector;
import ai.gardetor.app.ui.devconsole.DevDashboardFragment_GeneratedInjector;
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsBottomSheet_GeneratedInjector;
import ai.gardetor.app.ui.explore.ExploreFragment_GeneratedInjector;
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListFragment_GeneratedInjector;
import ai.gardetor.app.ui.explore.botcategory.BotCategoryFragment_GeneratedInjector;
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListFragment_GeneratedInjector;
import ai.gardetor.app.ui.main.MainActivity_GeneratedInjector;
import ai.gardetor.app.ui.main.tab.MainTabFragment_GeneratedInjector;
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongFragment_GeneratedInjector;
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingFragment_GeneratedInjector;
import ai.gardetor.app.ui.pictureviewer.ShareWaySelectorBottomSheet_GeneratedInjector;
import ai.gardetor.app.ui.preferences.PreferencesFragment_GeneratedInjector;
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoBottomSheet_GeneratedInjector;
import ai.gardetor.app.ui.share.ShareBroadcastReceiver_GeneratedInjector;
import ai.gardetor.app.ui.store.StoreBottomSheet_GeneratedInjector;
import ai.gardetor.app.ui.subscription.EnergyDialogFragment_GeneratedInjector;
import ai.gardetor.app.ui.subscription.LipsyncSubscriptionDialogFragment_GeneratedInjector;
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment_GeneratedInjector;
import ai.gardetor.app.ui.subscription.RomanticSubscriptionDialogFragment_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Groups the component and module types as nested declarations; the outer class holds no state of
 * its own.
 */
public final class App_HiltComponents {
  /**
   * Naming ServiceC as a subcomponent lets SingletonC, which lists this module, supply
   * ServiceC.Builder. DisableInstallInCheck lets the module carry no InstallIn target, because it
   * is wired in by being listed directly.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * Listed by SingletonC, so the retained-activity component is created from the singleton one.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * Listed by ActivityRetainedC, which makes ActivityC a child of the retained component, so
   * activity-scoped objects can reach retained-scoped ones.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * Also listed by ActivityRetainedC, so view models are built under the retained component rather
   * than under an activity and can use its bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * Listed by ActivityC, so views attached to an activity get a child of that activity's
   * component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * Listed by ActivityC, so each fragment component is a child of its host activity's component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * Listed by FragmentC, for views inside a fragment that need that fragment's bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Root component. ApplicationContextModule supplies the Application context, and the two builder
   * modules make ActivityRetainedC and ServiceC its children. Singleton-scoped bindings exist once
   * per instance of this component, which Hilt_App builds and holds. It also implements App's
   * injector and the broadcast receiver's injector, so both are injected from the root. It exposes
   * the retained and service builder entry points that the component managers use.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      ShareBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Activity component, a child of ActivityRetainedC. MainActivity is injected through it, and it
   * exposes the fragment and view builders and the default view-model factory entry points.
   * ActivityScoped objects exist once per instance of this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained from the retained component by the activity component manager.
    // ActivityComponentBuilder takes the activity instance before build.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained component that sits between the root and each activity. It implements no class
   * injectors; it creates the ActivityC and ViewModelC children and exposes its lifecycle entry
   * point.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained through the singleton component's entry point by the retained component manager.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component, a child of the root. It lists no modules, so it declares no children.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentBuilder takes the service instance before build.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Fragment component, a child of ActivityC. Each listed fragment, bottom sheet and dialog is
   * injected by casting this component to its injector interface, so a newly injected fragment
   * needs its injector added to this list. It also exposes the view-with-fragment builder and the
   * fragment view-model factory entry point.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements BotCreationFragment_GeneratedInjector,
      AvatarSelectionFragment_GeneratedInjector,
      EditAvatarFragment_GeneratedInjector,
      EditBotFragment_GeneratedInjector,
      BotProfileFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      FeedbackBottomSheetFragment_GeneratedInjector,
      SurveyBottomSheet_GeneratedInjector,
      ChatsFragment_GeneratedInjector,
      DevDashboardFragment_GeneratedInjector,
      ExperienceDetailsBottomSheet_GeneratedInjector,
      ExploreFragment_GeneratedInjector,
      BotCategoriesListFragment_GeneratedInjector,
      BotCategoryFragment_GeneratedInjector,
      ExperienceListFragment_GeneratedInjector,
      MainTabFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      OnboardingLongFragment_GeneratedInjector,
      ShareWaySelectorBottomSheet_GeneratedInjector,
      PreferencesFragment_GeneratedInjector,
      PreferencesUserInfoBottomSheet_GeneratedInjector,
      StoreBottomSheet_GeneratedInjector,
      EnergyDialogFragment_GeneratedInjector,
      LipsyncSubscriptionDialogFragment_GeneratedInjector,
      MainSubscriptionDialogFragment_GeneratedInjector,
      RomanticSubscriptionDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentBuilder takes the fragment instance before build, so fragment bindings can
    // depend on it.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component for views inside a fragment, a child of FragmentC. It shares the ViewScoped
   * annotation with ViewC but sits on a separate branch of the tree.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Takes the view instance before build.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * View component for views attached directly to an activity, a child of ActivityC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Takes the view instance before build.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View-model component, a child of ActivityRetainedC. One instance is built per view model, so
   * ViewModelScoped objects are shared only within that view model. The factories entry point
   * supplies the view-model providers.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * ViewModelComponentBuilder takes the SavedStateHandle and the view-model lifecycle before
     * build.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }
}
