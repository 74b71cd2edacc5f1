/*
 * Binds the item_log layout, a lone TextView exposed as both rootView and textView. inflate builds
 * it and delegates to bind, which throws NullPointerException for a null view and
 * ClassCastException for a view that is not a TextView.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Item of log.
 */
public final class ItemLogBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView textView;

    public ItemLogBinding(
        TextView rootView,
        TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemLogBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // False defers attaching to the explicit addView, so the view is added at most once.
        View root = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLogBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        return new ItemLogBinding((TextView) rootView, textView);
    }
}
