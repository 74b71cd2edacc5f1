/*
 * Binds the three views of the fragment_preferences_edit_name layout: a name field, a save text
 * view and a toolbar, all under a LinearLayout root. inflate creates the tree and hands its root
 * to bind. bind resolves each view by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPreferencesEditNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentPreferencesEditNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameEditText, @NonNull TextView saveTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after
   * inflating.
   */
  @NonNull
  public static FragmentPreferencesEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preferences_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order nameEditText, saveTextView, toolbar. The first missing one ends the
    // block with id pointing at it, so later views are not checked.
    missingId: {
      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new FragmentPreferencesEditNameBinding((LinearLayout) rootView, nameEditText,
          saveTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
