/*
 * Gathers the views of the avatar editing layout into one object of typed, final fields. inflate
 * creates the tree from the edit avatar layout, attaches it only on request, and defers to bind.
 * bind checks each required id in a fixed order and either returns a complete binding or throws
 * for the first id it cannot find.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentEditAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout avatarAnimation;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarPreview;

  @NonNull
  public final ImageView back;

  /**
   * Typed as TextView, not Button, and bound from the id btn_save. That spelling differs from the
   * field name, so a search for btnSave in the layout will not find it.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView defaultAvatarsRecyclerView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Only assigns. Every view is checked in bind before this is called.
   */
  public FragmentEditAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout avatarAnimation,
      @NonNull CardView avatarCard, @NonNull ImageView avatarPreview, @NonNull ImageView back,
      @NonNull TextView btnSave, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView defaultAvatarsRecyclerView, @NonNull FrameLayout header,
      @NonNull TextView title, @NonNull TextView tvProgress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarAnimation = avatarAnimation;
    this.avatarCard = avatarCard;
    this.avatarPreview = avatarPreview;
    this.back = back;
    this.btnSave = btnSave;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.defaultAvatarsRecyclerView = defaultAvatarsRecyclerView;
    this.header = header;
    this.title = title;
    this.tvProgress = tvProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attaching is requested. Attaching separately keeps the returned
    // view the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_avatar, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvatarBinding bind(@NonNull View rootView) {
    int id;
    // If, say, header is missing, id is R.id.header when break leaves the block. title, tvProgress
    // and videoView are skipped, and the message names header.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatarAnimation;
      LinearLayout avatarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimation == null) {
        break missingId;
      }

      id = R.id.avatarCard;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.avatarPreview;
      ImageView avatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarPreview == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The only id here whose name differs from its field's. Renaming btn_save in the layout
      // means changing this reference too, or the build fails.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.defaultAvatarsRecyclerView;
      RecyclerView defaultAvatarsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (defaultAvatarsRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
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
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout or a subclass of it.
      // Otherwise it throws ClassCastException, even though all lookups passed.
      return new FragmentEditAvatarBinding((LinearLayout) rootView, appBarLayout, avatarAnimation,
          avatarCard, avatarPreview, back, btnSave, collapsingToolbarLayout, defaultAvatarsRecyclerView,
          header, title, tvProgress, videoView);
    }
    // Resource name of the failing id, for example "ai.gardetor.app:id/header", used in the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
