/*
 * Gives typed access to a layout whose LinearLayout root holds a RecyclerView, a ViewPager and a
 * divider. Both inflate overloads create that layout and delegate to bind, and bind can also be
 * given a root inflated elsewhere. bind looks up pager_list, pager and divider in that order,
 * throws through missingId at the first one absent, and only then casts the root.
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
import androidx.viewpager.widget.ViewPager;

import com.priviren.heiheinovel.R;

/**
 * ViewPager and RecyclerView layout binding.
 */
public final class PagerRecyclerBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  /** 分页列表。 */
  @NonNull
  public final RecyclerView recyclerView;

  /** 页面切换器。 */
  @NonNull
  public final ViewPager pager;

  /** 列表分隔线。 */
  @NonNull
  public final View divider;

  /** 构造函数。 */
  private PagerRecyclerBinding(
      @NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewPager pager,
      @NonNull View divider) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.pager = pager;
    this.divider = divider;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static PagerRecyclerBinding bind(@NonNull View rootView) {
    // Lookups use ViewBindings.findChildViewById, which searches below rootView and returns null
    // when no view has the ID. The null checks turn that into a NullPointerException naming the
    // ID.
    int id;
    id = R.id.pager_list;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missingId(rootView, id);
    }
    id = R.id.pager;
    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      throw missingId(rootView, id);
    }
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missingId(rootView, id);
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new PagerRecyclerBinding(
        (LinearLayout) rootView,
        recyclerView,
        pager,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static PagerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static PagerRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the new root rather than the
    // parent. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_pager_recycler, parent, false);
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
