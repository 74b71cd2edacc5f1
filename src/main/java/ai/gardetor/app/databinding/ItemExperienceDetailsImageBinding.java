/*
 * Binds the item_experience_details_image layout, a ConstraintLayout root with an image, a lock
 * Group and a lock text. bind looks up imageView, lockGroup and lockTextView in that order and
 * builds the binding only if all three are found. inflate creates the views and calls bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of item_experience_details_image.
 */
public final class ItemExperienceDetailsImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group lockGroup;

  @NonNull
  public final TextView lockTextView;

  public ItemExperienceDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Group lockGroup, @NonNull TextView lockTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lockGroup = lockGroup;
    this.lockTextView = lockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params. The root is attached only on request, and
    // addView throws if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.item_experience_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A constraint Group is itself a View with an id, so it is found like any other child. It is
      // fetched before lockTextView, so if both are missing the message names lockGroup.
      id = R.id.lockGroup;
      Group lockGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockGroup == null) {
        break missingId;
      }

      id = R.id.lockTextView;
      TextView lockTextView = ViewBindings.findChildViewById(rootView, id);
      if (lockTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemExperienceDetailsImageBinding((ConstraintLayout) rootView, imageView,
          lockGroup, lockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
