/*
 * Meant as the superclass of BotCategoriesListFragment, which inject casts this object to. On
 * attach it wraps the host context, lazily builds a FragmentComponentManager and injects the
 * fragment once through BotCategoriesListFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater hand out Hilt context wrappers, so lookups and inflated views resolve
 * against the fragment's component. getDefaultViewModelProviderFactory routes view model creation
 * through Hilt. The call order initContext then inject is required, because the component is built
 * for the attached fragment.
 */
package ai.gardetor.app.ui.explore.botcategorieslist;

import ai.gardetor.app.base.fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BotCategoriesListFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field means at most one manager is created even if two
   * threads race, and later calls skip the lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * When onAttach(Context) runs, AndroidX's super call can also reach the onAttach(Activity)
   * override. That override initializes the context and injects first; the later inject call in
   * onAttach(Context) then sees injected as true and does nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BotCategoriesListFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<BotCategoriesListFragment>unsafeCast(this));
    }
  }

  public ContextWrapper contextWrapper;

  public boolean disableContextFix;

  /**
   * The null check makes this run once. disableContextFix is read at the same moment, so it stays
   * false until the first attach.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * After detach, super.getContext() is null again. Callers then get null, unless the fix was
   * disabled at init, in which case they keep getting the old wrapper.
   */
  @Override
  public Context getContext() {
    // Before attach there is no context unless the context fix is disabled
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // If a wrapper already exists, the new activity must be the one it was built for. Otherwise
    // checkState throws IllegalStateException, since the component is tied to the first host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment-bound context wrapper, so views inflated for this
    // fragment can reach its Hilt component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate Hilt wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
