/*
 * Binds the item_default_bot layout, a ConstraintLayout root with an avatar image, a
 * call-to-action text and a name text. bind looks these up in that order and builds the binding
 * only when all three are found. inflate creates the views and passes them to bind.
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

/**
 * Holds the views of item_default_bot.
 */
public final class ItemDefaultBotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView callToActionTextView;

  @NonNull
  public final TextView fullName;

  public ItemDefaultBotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView callToActionTextView,
      @NonNull TextView fullName) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.callToActionTextView = callToActionTextView;
    this.fullName = fullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only when attachToParent
    // is true; a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.item_default_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultBotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found. Example: with avatarImageView present and
    // callToActionTextView absent, id holds R.id.callToActionTextView at the break, and fullName
    // is never looked up.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.callToActionTextView;
      TextView callToActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionTextView == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDefaultBotBinding((ConstraintLayout) rootView, avatarImageView,
          callToActionTextView, fullName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
