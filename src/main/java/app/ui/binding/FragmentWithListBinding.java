/*
 * Gives typed access to the views of the fragment-with-list layout: a LinearLayout root holding a
 * fragment container, a nested LinearLayout for the list and a divider. inflate creates the layout
 * and passes its root to bind, while code holding an already inflated root calls bind itself. bind
 * checks list_fragment_container, list_layout and divider in that order and stops at the first one
 * missing, so every public field of a returned binding refers to a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Fragment container layout with list layout binding.
 */
public final class FragmentWithListBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  /** 片段容器。 */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /** 列表布局。 */
  @NonNull
  public final LinearLayout listLayout;

  /** 列表分隔线。 */
  @NonNull
  public final View divider;

  /** 构造函数。 */
  private FragmentWithListBinding(
      @NonNull LinearLayout root,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LinearLayout listLayout,
      @NonNull View divider) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.listLayout = listLayout;
    this.divider = divider;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static FragmentWithListBinding bind(@NonNull View rootView) {
    // If list_layout and divider are both absent, the exception names only list_layout: the
    // fragment container check passes and the next null throws immediately.
    int id;
    id = R.id.list_fragment_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw missingId(rootView, id);
    }
    id = R.id.list_layout;
    LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
    if (listLayout == null) {
      throw missingId(rootView, id);
    }
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missingId(rootView, id);
    }
    return new FragmentWithListBinding(
        (LinearLayout) rootView,
        fragmentContainer,
        listLayout,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message ends with, for example, id/list_layout rather than a bare number.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static FragmentWithListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and can be added to a
    // hierarchy later through getRoot.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static FragmentWithListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fragment_with_list, parent, false);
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
