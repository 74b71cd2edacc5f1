/*
 * Holds typed references to the nine required child views of the avatar page plus its
 * ConstraintLayout root. Only bind is offered, so it works on a view tree inflated elsewhere;
 * FragmentBotCreationBinding.bind calls it with the page_avatar view it finds. Lookups run in
 * field order, and the first absent ID stops the scan and throws with that ID's resource name, so
 * no partial binding is ever returned.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBotCreationAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout avatarAnimation;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarMock;

  @NonNull
  public final ImageView avatarPreview;

  @NonNull
  public final ImageView createAvatarButton;

  @NonNull
  public final ImageView createAvatarIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final VideoView videoView;

  public ItemBotCreationAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout avatarAnimation, @NonNull CardView avatarCard,
      @NonNull ImageView avatarMock, @NonNull ImageView avatarPreview,
      @NonNull ImageView createAvatarButton, @NonNull ImageView createAvatarIcon,
      @NonNull TextView title, @NonNull TextView tvProgress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.avatarAnimation = avatarAnimation;
    this.avatarCard = avatarCard;
    this.avatarMock = avatarMock;
    this.avatarPreview = avatarPreview;
    this.createAvatarButton = createAvatarButton;
    this.createAvatarIcon = createAvatarIcon;
    this.title = title;
    this.tvProgress = tvProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCreationAvatarBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can still report which ID failed.
    int id;
    missingId: {
      id = R.id.avatarAnimation;
      // The search covers only rootView's descendants, so views in sibling pages with equal IDs
      // are never picked up.
      LinearLayout avatarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimation == null) {
        break missingId;
      }

      id = R.id.avatarCard;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.avatarMock;
      ImageView avatarMock = ViewBindings.findChildViewById(rootView, id);
      if (avatarMock == null) {
        break missingId;
      }

      id = R.id.avatarPreview;
      ImageView avatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarPreview == null) {
        break missingId;
      }

      id = R.id.createAvatarButton;
      ImageView createAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (createAvatarButton == null) {
        break missingId;
      }

      id = R.id.createAvatarIcon;
      ImageView createAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (createAvatarIcon == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is also looked up by the facts and name page bindings; each finds its own copy
      // because the search stays inside the view it was given.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      // VideoView is the platform media view; a mismatched class under this ID raises
      // ClassCastException rather than the missing-view error.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another layout type fails here with
      // ClassCastException.
      return new ItemBotCreationAvatarBinding((ConstraintLayout) rootView, avatarAnimation,
          avatarCard, avatarMock, avatarPreview, createAvatarButton, createAvatarIcon, title,
          tvProgress, videoView);
    }
    // Reached only by a break; getResourceName converts the failed ID to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
