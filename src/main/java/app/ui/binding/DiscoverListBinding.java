/*
 * Binds the discover list section, a LinearLayout root holding one RecyclerView with id book_list.
 * inflate creates the view tree detached and optionally adds it to the parent; bind then casts the
 * root, and the constructor resolves book_list through require.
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

/**
 * Discover list section binding (layout view_discover_list).
 */
public final class DiscoverListBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView bookList;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private DiscoverListBinding(@NonNull LinearLayout root) {
    this.root = root;
    // A book_list view that is not a RecyclerView fails with ClassCastException when it is
    // assigned.
    this.bookList = require(root, R.id.book_list);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DiscoverListBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any child is
    // looked up.
    return new DiscoverListBinding((LinearLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_list, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required, because addView is called on it.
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
