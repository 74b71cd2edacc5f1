/*
 * Base class for MainTabFragment that ties the fragment to its own dependency component and
 * injects the fragment once it is attached. On attach, initContext wraps the host context, then
 * injectIfNecessary builds the component through componentManager() and casts it to
 * MainTabFragment_GeneratedInjector to fill the fragment's fields. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so code that uses this fragment's context or
 * inflater sees the wrapper rather than the raw host context. The view binding factory passes
 * straight through to BaseViewBindingFragment.
 */
package ai.gardetor.app.ui.main.tab;

import ai.gardetor.app.base.fragment.BaseViewBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_MainTabFragment<Binding extends ViewBinding> extends BaseViewBindingFragment<Binding>
    implements GeneratedComponentManagerHolder {
  /**
   * Set once by initContext and kept after that; onAttach(Activity) checks a later host against
   * the activity this wrapper resolves to.
   */
  public ContextWrapper componentContext;

  /**
   * Read by getContext to decide whether it returns null while the fragment has no base context.
   */
  public boolean contextFixEnabled;

  /**
   * volatile so that a manager written inside the lock in componentManager() is seen fully built
   * by threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Limits injection to once per instance, even though both onAttach overloads call
   * injectIfNecessary.
   */
  public boolean injected = false;

  public Hilt_MainTabFragment(Function3 viewBindingFactory) {
    super(viewBindingFactory);
  }

  /**
   * Creates the component context wrapper on first use.
   */
  private void initContext() {
    // Only the first call, while the wrapper is still null, does any work; later calls keep the
    // first wrapper and the flag that was read with it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null; unless contextFixEnabled is true the method
    // returns null instead of building a wrapper around a null base.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate, and the returned factory is what this
    // fragment uses to create its view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before injection, so getContext returns the wrapper from this point
    // on.
    initContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around it, so every view inflated for this fragment
    // gets a context that carries the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Lazily creates the {@link FragmentComponentManager}, double-checked so it is built only once.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates an instance of {@link FragmentComponentManager}. Override this method to customize the
   * manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so a nested call made during inject does not inject a
      // second time.
      injected = true;
      ((MainTabFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // checkState throws IllegalStateException when an earlier wrapper exists and resolves to a
    // different activity, as happens when the same fragment instance is attached to a new
    // activity.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNecessary();
  }
}
