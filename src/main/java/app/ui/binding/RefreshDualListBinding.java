/*
 * Wraps a layout whose root is a LinearLayout and exposes three of its children as final fields: a
 * RefreshLayout and two RecyclerViews. inflate builds the view tree from R.layout.fragment_rank
 * and passes the root to bind. bind looks up each child by ID and either constructs the binding or
 * throws. Callers then read the fields directly and use getRoot for the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.RefreshLayout;

public final class RefreshDualListBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is typed LinearLayout because bind casts the
     * passed view to that class.
     */
    private final LinearLayout rootView;

    public final RefreshLayout refreshLayout;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    private RefreshDualListBinding(LinearLayout linearLayout, RefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.refreshLayout = refreshLayout;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }

    public static RefreshDualListBinding bind(View view) {
        // Holds the ID of the first child that could not be found, so the exception names exactly
        // one view; e.g. if refresh_layout exists but first_list does not, second_list is never
        // searched.
        int missingId;
        View view2 = ViewBindings.findChildViewById(view, R.id.refresh_layout);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.first_list);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.second_list);
                if (view4 != null) {
                    // A view found under the right ID but of another class fails here with
                    // ClassCastException, not with the NullPointerException used for absent IDs.
                    return new RefreshDualListBinding((LinearLayout) view, (RefreshLayout) view2, (RecyclerView) view3, (RecyclerView) view4);
                }
                missingId = R.id.second_list;
            } else {
                missingId = R.id.first_list;
            }
        } else {
            missingId = R.id.refresh_layout;
        }
        // getResourceName turns the int ID into its resource name, so the message is readable
        // without looking up R values.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates without attaching, then adds to viewGroup only when attachToParent is true.
     * attachToParent true with a null viewGroup throws.
     */
    public static RefreshDualListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_rank, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
