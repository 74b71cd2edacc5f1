/*
 * Binds the item_bot_selection layout, whose MotionLayout root holds an avatar image, a
 * selected-state image, a title and a tint view. bind finds the four children by ID and exposes
 * the root twice, as rootView and as rootLayout. If any child is missing, it throws a
 * NullPointerException naming it.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBotSelectionBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  /**
   * The same MotionLayout as rootView, because the layout's root element carries this ID.
   */
  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind checks only that it exists.
   */
  @NonNull
  public final View vTint;

  public ItemBotSelectionBinding(@NonNull MotionLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSelected, @NonNull MotionLayout rootLayout, @NonNull TextView tvTitle,
      @NonNull View vTint) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.vTint = vTint;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the MotionLayout root; attaching happens through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bot_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById does not match the root itself; this
      // step cannot fail unless the root is not a MotionLayout.
      MotionLayout rootLayout = (MotionLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTint;
      View vTint = ViewBindings.findChildViewById(rootView, id);
      if (vTint == null) {
        break missingId;
      }

      // rootView and rootLayout are the same view; the four child lookups before this point all
      // succeeded.
      return new ItemBotSelectionBinding((MotionLayout) rootView, ivAvatar, ivSelected, rootLayout,
          tvTitle, vTint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
