/*
 * Binds bottom_sheet_fragment_preferences_user_info. inflate produces the root without attaching
 * it, attaches it on request, then calls bind, which finds six required children by id in the
 * order the fields are declared. Any lookup that returns null breaks out of the labelled block,
 * and the resource name of that id goes into a NullPointerException. When all six are found, the
 * root is cast to LinearLayout and the binding is returned with every field set once.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of bottom_sheet_fragment_preferences_user_info.
 */
public final class BottomSheetFragmentPreferencesUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Spinner pronounSpinner;

  @NonNull
  public final Button saveButton;

  public BottomSheetFragmentPreferencesUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull Button cancelButton,
      @NonNull ImageView dismissButton, @NonNull EditText nameEditText,
      @NonNull Spinner pronounSpinner, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.cancelButton = cancelButton;
    this.dismissButton = dismissButton;
    this.nameEditText = nameEditText;
    this.pronounSpinner = pronounSpinner;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPreferencesUserInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_preferences_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPreferencesUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // pronounSpinner is required like the rest; a layout without it fails here, after the four
      // earlier lookups succeeded.
      id = R.id.pronounSpinner;
      Spinner pronounSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pronounSpinner == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException if it
      // is not.
      return new BottomSheetFragmentPreferencesUserInfoBinding((LinearLayout) rootView,
          avatarImageView, cancelButton, dismissButton, nameEditText, pronounSpinner, saveButton);
    }
    // For instance, a missing saveButton id ends here with a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
