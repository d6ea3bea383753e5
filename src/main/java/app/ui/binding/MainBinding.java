/*
 * Binds view_main: a LinearLayout root holding a ViewPager and a BottomNavigationView. inflate
 * builds the tree detached and hands it to bind. bind casts the root, and the private constructor
 * looks up view_pager and then bottom_navigation through require, failing on the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priviren.heiheinovel.R;

/**
 * Main screen binding (layout view_main): the page pager and the bottom navigation.
 */
public final class MainBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private MainBinding(@NonNull LinearLayout root) {
    this.root = root;
    // view_pager is looked up first, so a layout missing both ids reports view_pager.
    this.viewPager = require(root, R.id.view_pager);
    this.bottomNavigation = require(root, R.id.bottom_navigation);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // A root other than a LinearLayout fails here with ClassCastException before any lookup.
    return new MainBinding((LinearLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    // The returned type follows the field, so an id bound to another view class fails with
    // ClassCastException on assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static MainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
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
