/*
 * Binds the fragment_bot_categories_list layout: a LinearLayout root with a back icon, a title and
 * a list backed by the app's InterceptScrollingRecyclerView. inflate builds the tree, and bind
 * resolves the three children by id, returning a holder only if all of them are found.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBotCategoriesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Typed as the custom recycler subclass, so the layout view with this id must be that class or a
   * subclass, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final InterceptScrollingRecyclerView chatItemsListRecyclerView;

  @NonNull
  public final TextView titleTextView;

  public FragmentBotCategoriesListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull InterceptScrollingRecyclerView chatItemsListRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.chatItemsListRecyclerView = chatItemsListRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, so the root still gets the parent's
    // layout parameters without being added twice.
    View root = inflater.inflate(R.layout.fragment_bot_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotCategoriesListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here and falls through to the exception; a missing title, for
    // example, leaves id at R.id.titleTextView for the message.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.chatItemsListRecyclerView;
      InterceptScrollingRecyclerView chatItemsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentBotCategoriesListBinding((LinearLayout) rootView, backImageView,
          chatItemsListRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
