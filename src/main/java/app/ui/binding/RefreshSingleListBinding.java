/*
 * Binds a layout whose root is itself a RefreshLayout, inflated from
 * R.layout.fragment_refresh_list, and exposes the single RecyclerView found under it. bind casts
 * the passed view and needs only one child lookup, so it either returns the binding or throws
 * naming first_list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.RefreshLayout;

public final class RefreshSingleListBinding implements ViewBinding {
    private final RefreshLayout rootView;

    public final RefreshLayout frame;

    public final RecyclerView contentLayout;

    /**
     * rootView and frame are the same object, since the layout's root is the refresh
     * container itself.
     */
    private RefreshSingleListBinding(RefreshLayout refreshLayout, RefreshLayout refreshLayout2, RecyclerView recyclerView) {
        this.rootView = refreshLayout;
        this.frame = refreshLayout2;
        this.contentLayout = recyclerView;
    }

    /**
     * TagEditBinding.bind also calls this on its included_panel view, so that view must be a
     * RefreshLayout that contains first_list.
     */
    public static RefreshSingleListBinding bind(View view) {
        // The cast comes before the lookup, so a root of another class fails with
        // ClassCastException even when first_list exists.
        RefreshLayout refreshLayout = (RefreshLayout) view;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.first_list);
        if (findChildViewById != null) {
            return new RefreshSingleListBinding(refreshLayout, refreshLayout, (RecyclerView) findChildViewById);
        }
        // There is only one required child, so no missingId variable is needed and the message
        // always names first_list.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.first_list)));
    }

    public static RefreshSingleListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_refresh_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RefreshLayout getRoot() {
        return this.rootView;
    }
}
