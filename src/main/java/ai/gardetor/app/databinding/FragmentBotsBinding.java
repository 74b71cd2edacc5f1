/*
 * Gives typed access to the fragment_bots layout: a RecyclerView, a button, a card, an image, an
 * auto-resizing text view and an inner ConstraintLayout. inflate creates the tree unattached, adds
 * it to the parent only when asked, then passes it to bind, which finds each required child by ID
 * and throws naming the first one absent. The root ConstraintLayout is stored twice, as rootView
 * and as root.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.customviews.AutoResizeTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBotsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoConnection;

  @NonNull
  public final ConstraintLayout containerNoConnection;

  @NonNull
  public final CardView cvNoConnection;

  @NonNull
  public final ImageView ivNoConnection;

  @NonNull
  public final RecyclerView listBots;

  /**
   * Same object as rootView; bind casts the inflated root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AutoResizeTextView tvNoConnection;

  public FragmentBotsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoConnection,
      @NonNull ConstraintLayout containerNoConnection, @NonNull CardView cvNoConnection,
      @NonNull ImageView ivNoConnection, @NonNull RecyclerView listBots,
      @NonNull ConstraintLayout root, @NonNull AutoResizeTextView tvNoConnection) {
    this.rootView = rootView;
    this.btnNoConnection = btnNoConnection;
    this.containerNoConnection = containerNoConnection;
    this.cvNoConnection = cvNoConnection;
    this.ivNoConnection = ivNoConnection;
    this.listBots = listBots;
    this.root = root;
    this.tvNoConnection = tvNoConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_bots, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotsBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits here with id still naming the view that was not found; the block itself
    // can only end in a return.
    missingId: {
      id = R.id.btnNoConnection;
      Button btnNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnNoConnection == null) {
        break missingId;
      }

      id = R.id.containerNoConnection;
      ConstraintLayout containerNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (containerNoConnection == null) {
        break missingId;
      }

      id = R.id.cvNoConnection;
      CardView cvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (cvNoConnection == null) {
        break missingId;
      }

      id = R.id.ivNoConnection;
      ImageView ivNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivNoConnection == null) {
        break missingId;
      }

      id = R.id.list_bots;
      // A view with this ID that is not a RecyclerView raises ClassCastException on assignment
      // rather than the missing-view error.
      RecyclerView listBots = ViewBindings.findChildViewById(rootView, id);
      if (listBots == null) {
        break missingId;
      }

      // Cannot trigger the missing-view path; a root that is not a ConstraintLayout fails with
      // ClassCastException instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvNoConnection;
      AutoResizeTextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      return new FragmentBotsBinding((ConstraintLayout) rootView, btnNoConnection,
          containerNoConnection, cvNoConnection, ivNoConnection, listBots, root, tvNoConnection);
    }
    // Only reachable through a break, so id holds the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
