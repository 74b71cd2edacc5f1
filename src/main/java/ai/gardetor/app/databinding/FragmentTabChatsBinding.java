/*
 * Binds the fragment_tab_chats layout: a scroll-intercepting list of chat items, an energy amount
 * text view and a toolbar under a LinearLayout root. inflate creates the tree and passes its root
 * to bind. bind finds each view under the root by ID and builds the binding only when all three
 * are present; otherwise it throws with the missing view's resource name.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTabChatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as InterceptScrollingRecyclerView, so the layout element with this ID must be that class
   * or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final InterceptScrollingRecyclerView chatItemsListRecyclerView;

  @NonNull
  public final TextView energyAmountTextView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentTabChatsBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptScrollingRecyclerView chatItemsListRecyclerView,
      @NonNull TextView energyAmountTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatItemsListRecyclerView = chatItemsListRecyclerView;
    this.energyAmountTextView = energyAmountTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, when
    // requested, happens through addView next.
    View root = inflater.inflate(R.layout.fragment_tab_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID first, so a failure reports exactly which of the three views is
   * absent, checking in field order.
   */
  @NonNull
  public static FragmentTabChatsBinding bind(@NonNull View rootView) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTabChatsBinding((LinearLayout) rootView, chatItemsListRecyclerView,
          energyAmountTextView, toolbar);
    }
    // getResourceName expands the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
