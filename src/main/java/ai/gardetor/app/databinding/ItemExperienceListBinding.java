/*
 * Binds the item_experience_list layout, whose root view is itself the RecyclerView, so rootView
 * and recyclerView always refer to one object. inflate builds the view and hands it to bind, which
 * does the checks.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Experience list item.
 */
public final class ItemExperienceListBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recyclerView;

    public ItemExperienceListBinding(
        RecyclerView rootView,
        RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ItemExperienceListBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params here; attaching happens below, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_experience_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExperienceListBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new ItemExperienceListBinding((RecyclerView) rootView, recyclerView);
    }
}
