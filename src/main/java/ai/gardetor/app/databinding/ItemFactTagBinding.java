/*
 * Binds the item_fact_tag layout, a single TextView that serves as both rootView and textView.
 * inflate creates the view, adds it to the parent only when asked, and then relies on bind for the
 * null check and cast.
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
 * Fact tag item.
 */
public final class ItemFactTagBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView textView;

    public ItemFactTagBinding(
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

    public static ItemFactTagBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // False keeps the inflater from attaching, so the parent is used only for layout params.
        View root = inflater.inflate(R.layout.item_fact_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFactTagBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type fails here with ClassCastException.
        TextView textView = (TextView) rootView;
        return new ItemFactTagBinding((TextView) rootView, textView);
    }
}
