/*
 * Holds typed references to the views of the dialog_fragment_gallery_hint layout, whose root is a
 * LinearLayout. inflate builds the tree and delegates to bind, which requires four children and
 * throws naming the first one missing.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentGalleryHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Kept as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final ImageView dialogImageView;

  @NonNull
  public final TextView dialogTitleTextView;

  public DialogFragmentGalleryHintBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull View closeView, @NonNull ImageView dialogImageView,
      @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeView = closeView;
    this.dialogImageView = dialogImageView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGalleryHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. It is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_gallery_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGalleryHintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // A break leaves id on the missing child. The lookups run in the order actionButton,
    // closeView, dialogImageView, dialogTitleTextView, which also decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.dialogImageView;
      ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogFragmentGalleryHintBinding((LinearLayout) rootView, actionButton, closeView,
          dialogImageView, dialogTitleTextView);
    }
    // Reached only after a break. The resource name makes the error identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
