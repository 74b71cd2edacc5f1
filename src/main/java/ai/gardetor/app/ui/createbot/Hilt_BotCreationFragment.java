/*
 * Base fragment that connects BotCreationFragment to its dependency graph. On attach it wraps the
 * host context and then injects the fragment through BotCreationFragment_GeneratedInjector, using
 * the component from a lazily built FragmentComponentManager. Context and layout inflaters are
 * handed out wrapped, and the default ViewModel factory is replaced by Hilt's fragment factory.
 */
package ai.gardetor.app.ui.createbot;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BotCreationFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Holds the wrapped context. It stays null until the first attach, or until getContext() is
   * called once a base context exists.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set before the injector runs, and never reset in this class, so injection happens at most once
   * even when both onAttach overloads fire.
   */
  public boolean injected;

  public final Object componentManagerLock = new Object();

  /**
   * Declared volatile so that a thread reading it non-null outside the lock sees a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  // Lazily creates the component manager with double-checked locking.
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is created only once, so later calls keep the first wrapper even if
      // super.getContext() returns something else.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Runs the generated injector only once per instance.
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((BotCreationFragment_GeneratedInjector) this.generatedComponent()).injectBotCreationFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach both values are null, so this returns null instead of wrapping a null context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which stays in use as the fallback for view models that the
    // graph does not handle.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping comes before injection. Both steps guard themselves, so running them again from the
    // other onAttach overload does nothing.
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflaters get a context wrapped for this fragment, so views inflated here see the fragment's
    // wrapper rather than the activity's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is read before ensureContextWrapper. If a wrapper from an earlier attach belongs
    // to activity A while this attach passes activity B, checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
