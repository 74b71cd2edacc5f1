/*
 * Binds the fragment_tab_explore layout, whose CoordinatorLayout root holds a chat list, a search
 * list, a search bar, a search view, an energy amount text view and a toolbar. inflate builds the
 * tree and gives its root to bind. bind finds the six children by resource ID and constructs the
 * binding only if every one exists. The first missing view stops the search and is named in a
 * NullPointerException. Two fields share the InterceptScrollingRecyclerView type but come from
 * distinct IDs.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class FragmentTabExploreBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, unlike the LinearLayout roots of the other fragment bindings,
   * and bind casts to it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found by R.id.chatItemsListRecyclerView, the same ID name the chats tab binding uses, but
   * looked up only inside this layout's tree.
   */
  @NonNull
  public final InterceptScrollingRecyclerView chatItemsListRecyclerView;

  @NonNull
  public final TextView energyAmountTextView;

  /**
   * Material SearchBar, found through the underscored ID search_bar even though the field name is
   * camel case.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final InterceptScrollingRecyclerView searchItemsListRecyclerView;

  /**
   * Material SearchView, found through the underscored ID search_view.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentTabExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InterceptScrollingRecyclerView chatItemsListRecyclerView,
      @NonNull TextView energyAmountTextView, @NonNull SearchBar searchBar,
      @NonNull InterceptScrollingRecyclerView searchItemsListRecyclerView,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatItemsListRecyclerView = chatItemsListRecyclerView;
    this.energyAmountTextView = energyAmountTextView;
    this.searchBar = searchBar;
    this.searchItemsListRecyclerView = searchItemsListRecyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_tab_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabExploreBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.chatItemsListRecyclerView;
      InterceptScrollingRecyclerView chatItemsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.energyAmountTextView;
      TextView energyAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyAmountTextView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast needs a CoordinatorLayout at the
      // top of the layout.
      return new FragmentTabExploreBinding((CoordinatorLayout) rootView, chatItemsListRecyclerView,
          energyAmountTextView, searchBar, searchItemsListRecyclerView, searchView, toolbar);
    }
    // The exception message carries the resource's package:type/entry name, for example the entry
    // search_view if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
