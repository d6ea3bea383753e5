/*
 * Gives typed access to the views of the fragment container layout: a LinearLayout root holding a
 * fragment container and a divider. Callers either use an inflate overload, which creates the
 * layout and hands its root to bind, or pass an already inflated root to bind directly. bind looks
 * up each required child by ID and throws through missingId at the first one absent, so a returned
 * binding holds no null view.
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
 * Fragment container layout binding.
 */
public final class FragmentContainerBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  /** 片段容器。 */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /** 列表分隔线。 */
  @NonNull
  public final View divider;

  /** 构造函数。 */
  private FragmentContainerBinding(
      @NonNull LinearLayout root,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull View divider) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // One variable carries the ID being checked, so the exception names exactly that view. If both
    // children are absent, only fragment_container is reported, because checking stops at the
    // first null.
    int id;
    id = R.id.fragment_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw missingId(rootView, id);
    }
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missingId(rootView, id);
    }
    // A root that is not a LinearLayout fails here with ClassCastException, and only after both
    // children were found.
    return new FragmentContainerBinding(
        (LinearLayout) rootView,
        fragmentContainer,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static FragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view itself, it would return the parent instead of the new
    // root. Attaching is therefore done separately, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_fragment_container, parent, false);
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
