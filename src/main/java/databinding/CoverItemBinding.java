/*
 * Binds the two children of cover_item, a cover view and a selection mask text, under a
 * FrameLayout root. Both inflate overloads end in bind, which casts the root and lets the
 * constructor resolve each id through require. A layout lacking either id fails at bind time with
 * a NullPointerException naming the resource, so a binding with a null field is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Background swatch with its selection mask (layout cover_item).
 */
public final class CoverItemBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final FrameLayout root;

  /**
   * Typed only as View, so callers can set a background or size on it but get no text or image
   * methods.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final TextView selectedMask;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private CoverItemBinding(@NonNull FrameLayout root) {
    this.root = root;
    // The cover is looked up before the mask, so when both ids are absent the error names cover.
    this.cover = require(root, R.id.cover);
    this.selectedMask = require(root, R.id.selected_mask);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static CoverItemBinding bind(@NonNull View rootView) {
    return new CoverItemBinding((FrameLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches only below rootView, so an id carried by the root itself never
    // matches. The generic result is cast where it is assigned, so a child of the wrong class
    // fails in the constructor with ClassCastException.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The name is resolved only on this failure path, to make the message say which id the
      // layout lacks.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static CoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static CoverItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
