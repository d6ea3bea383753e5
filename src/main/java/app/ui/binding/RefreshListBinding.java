/*
 * Gives typed access to the refresh list layout: a LinearLayout root with a RefreshLayout, a
 * RecyclerView and a divider. inflate builds the layout from view_refresh_list and passes the root
 * to bind; bind may also be called on a root inflated elsewhere. bind resolves refresh_layout,
 * recycler_view and divider in that order and throws through missingId at the first one absent, so
 * a returned binding has all three.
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
 * Refresh layout with list binding.
 */
public final class RefreshListBinding implements ViewBinding {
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
  private RefreshListBinding(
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
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.refresh_layout;
    // refresh_layout must resolve to the custom RefreshLayout type; another view class with that
    // ID fails the assignment with ClassCastException.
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
    // Because the cast comes after the lookups, a wrong root type is reported only once all three
    // children are found.
    return new RefreshListBinding(
        (LinearLayout) rootView,
        refreshLayout,
        recyclerView,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RefreshListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent rather than the new root.
    // Attaching is therefore done separately, so bind always gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.view_refresh_list, parent, false);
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
