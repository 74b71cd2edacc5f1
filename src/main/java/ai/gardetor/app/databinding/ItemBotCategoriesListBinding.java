/*
 * Binds the item_bot_categories_list layout, whose only view is a RecyclerView that is also the
 * root. Because no child lookup is needed, bind only null-checks and casts the view it receives,
 * and both fields end up referring to that same RecyclerView.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemBotCategoriesListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemBotCategoriesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bot_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotCategoriesListBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would reject a null root, so it is checked explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recyclerView field and rootView are the same object; casting a non-RecyclerView root
    // throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemBotCategoriesListBinding((RecyclerView) rootView, recyclerView);
  }
}
