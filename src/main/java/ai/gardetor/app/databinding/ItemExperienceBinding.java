/*
 * Binds the item_experience layout, a ConstraintLayout root holding an image, a BlurView and two
 * texts. inflate creates the views and hands them to bind, which looks up the four children in a
 * fixed order and returns a binding only when all are found. On the first missing child, bind
 * throws a NullPointerException that names its id, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of item_experience. experienceNameBlurView blurs the root behind the bot name.
 */
public final class ItemExperienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView experienceImageView;

  @NonNull
  public final BlurView experienceNameBlurView;

  @NonNull
  public final TextView experienceNameTextView;

  @NonNull
  public final TextView experienceTitleTextView;

  public ItemExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView experienceImageView, @NonNull BlurView experienceNameBlurView,
      @NonNull TextView experienceNameTextView, @NonNull TextView experienceTitleTextView) {
    this.rootView = rootView;
    this.experienceImageView = experienceImageView;
    this.experienceNameBlurView = experienceNameBlurView;
    this.experienceNameTextView = experienceNameTextView;
    this.experienceTitleTextView = experienceTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while the root stays detached. The root is added only when
    // attachToParent is true, and that path throws if parent is null.
    View root = inflater.inflate(R.layout.item_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. Example: if experienceNameBlurView
      // is missing, id holds R.id.experienceNameBlurView at the break, and both text views go
      // unchecked.
      id = R.id.experienceImageView;
      ImageView experienceImageView = ViewBindings.findChildViewById(rootView, id);
      if (experienceImageView == null) {
        break missingId;
      }

      id = R.id.experienceNameBlurView;
      // The result type comes from the variable, so a view with this id that is not a BlurView
      // fails with ClassCastException here rather than with the missing-view exception.
      BlurView experienceNameBlurView = ViewBindings.findChildViewById(rootView, id);
      if (experienceNameBlurView == null) {
        break missingId;
      }

      id = R.id.experienceNameTextView;
      TextView experienceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceNameTextView == null) {
        break missingId;
      }

      id = R.id.experienceTitleTextView;
      TextView experienceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemExperienceBinding((ConstraintLayout) rootView, experienceImageView,
          experienceNameBlurView, experienceNameTextView, experienceTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
