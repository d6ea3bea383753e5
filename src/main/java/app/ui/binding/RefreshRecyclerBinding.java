/*
 * Gives typed access to the refresh recycler layout: a LinearLayout root with a RefreshLayout, a
 * RecyclerView and a divider, inflated from view_refresh_recycler. Both inflate overloads delegate
 * to bind after inflating. bind resolves refresh_layout, recycler_view and divider in order and
 * throws through missingId on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.RefreshLayout;

/**
 * Refresh layout with recycler view binding.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  /** 刷新布局。 */
  @NonNull
  public final RefreshLayout refreshLayout;

  /** 列表视图。 */
  @NonNull
  public final RecyclerView recyclerView;

  /** 列表分隔线。 */
  @NonNull
  public final View divider;

  /** 构造函数。 */
  private RefreshRecyclerBinding(
      @NonNull LinearLayout root,
      @NonNull RefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull View divider) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    // These IDs match those checked by the refresh list binding. Either class can therefore bind a
    // root inflated from the other's layout, as long as the root is a LinearLayout and all three
    // IDs exist.
    int id;
    id = R.id.refresh_layout;
    RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      throw missingId(rootView, id);
    }
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missingId(rootView, id);
    }
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missingId(rootView, id);
    }
    return new RefreshRecyclerBinding(
        (LinearLayout) rootView,
        refreshLayout,
        recyclerView,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    // Builds the message from the resource name, for example one ending in id/recycler_view when
    // that list is absent.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RefreshRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_refresh_recycler, parent, false);
    // Runs only when attachToParent is true and needs a non-null parent. Adding happens before
    // bind, so a failing bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
