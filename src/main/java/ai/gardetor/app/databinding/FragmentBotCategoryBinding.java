/*
 * Gives typed access to the fragment_bot_category layout: a CoordinatorLayout root containing an
 * AppBarLayout, a CollapsingToolbarLayout, a background image, a Toolbar used as the search bar, a
 * Material SearchView and two InterceptScrollingRecyclerView lists. inflate creates the tree and
 * passes it to bind, which looks up seven ids in sequence and stops at the first missing one. Only
 * a full set of views yields an instance; otherwise a NullPointerException names the missing id.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.search.SearchView;

public final class FragmentBotCategoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * chatItemsListRecyclerView and searchItemsListRecyclerView are distinct views of the same
   * custom type, so each id needs its own lookup, and each must exist for bind to succeed.
   */
  @NonNull
  public final InterceptScrollingRecyclerView chatItemsListRecyclerView;

  @NonNull
  public final AppBarLayout collapsingAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Declared as a plain Toolbar, so the view with id search_bar must be a Toolbar or a subclass
   * for the typed lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar searchBar;

  @NonNull
  public final InterceptScrollingRecyclerView searchItemsListRecyclerView;

  @NonNull
  public final SearchView searchView;

  public FragmentBotCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backgroundImageView,
      @NonNull InterceptScrollingRecyclerView chatItemsListRecyclerView,
      @NonNull AppBarLayout collapsingAppBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Toolbar searchBar,
      @NonNull InterceptScrollingRecyclerView searchItemsListRecyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.chatItemsListRecyclerView = chatItemsListRecyclerView;
    this.collapsingAppBarLayout = collapsingAppBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.searchBar = searchBar;
    this.searchItemsListRecyclerView = searchItemsListRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bot_category, parent, false);
    // parent must be non-null whenever the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Several ids here are snake_case (background_image_view, search_bar, search_view) while the
      // fields are camelCase, so a field name does not always match its R.id name.
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.chatItemsListRecyclerView;
      InterceptScrollingRecyclerView chatItemsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.collapsingAppBarLayout;
      AppBarLayout collapsingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      Toolbar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchItemsListRecyclerView;
      InterceptScrollingRecyclerView searchItemsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a CoordinatorLayout makes
      // this cast throw.
      return new FragmentBotCategoryBinding((CoordinatorLayout) rootView, backgroundImageView,
          chatItemsListRecyclerView, collapsingAppBarLayout, collapsingToolbarLayout, searchBar,
          searchItemsListRecyclerView, searchView);
    }
    // getResourceName turns the stored int into a readable name; for example, a missing
    // search_view gives a message ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
