/*
 * Binds the category layout: a LinearLayout root holding a refresh layout and two RecyclerViews.
 * inflate builds the view tree and hands it to bind, which looks up the three children in a fixed
 * order and either returns a binding holding them or throws, naming the first one that is missing.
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

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once.
 */
public final class CategoryGridsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Bound to the view with id category_refresh, not to an id that matches the field name.
     */
    public final RefreshLayout refreshLayout;

    public final RecyclerView topList;

    public final RecyclerView bottomList;

    private CategoryGridsBinding(LinearLayout linearLayout, RefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.refreshLayout = refreshLayout;
        this.topList = recyclerView;
        this.bottomList = recyclerView2;
    }

    /**
     * Requires all three children. The first one not found is named in the NullPointerException,
     * and later ones are not looked up.
     */
    public static CategoryGridsBinding bind(View view) {
        // Holds the id to report once a lookup fails; each branch sets it for the lookup that
        // returned null.
        int missingId;
        View view2 = ViewBindings.findChildViewById(view, R.id.category_refresh);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.top_list);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.bottom_list);
                if (view4 != null) {
                    // The root must be a LinearLayout and the children must match the cast types,
                    // or a ClassCastException is thrown.
                    return new CategoryGridsBinding((LinearLayout) view, (RefreshLayout) view2, (RecyclerView) view3, (RecyclerView) view4);
                }
                missingId = R.id.bottom_list;
            } else {
                missingId = R.id.top_list;
            }
        } else {
            missingId = R.id.category_refresh;
        }
        // The message uses the full resource name, in the form package:id/entry, rather than the
        // numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates detached so the parent's layout parameters apply without attaching. attachToParent
     * decides whether the view is then added to viewGroup.
     */
    public static CategoryGridsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // fragment_category is inflated here; with attachToParent true, viewGroup must not be
        // null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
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
