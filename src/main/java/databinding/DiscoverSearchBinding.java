/*
 * Binds the discover_search header: three text entries and a ViewPager under a LinearLayout root.
 * inflate loads the layout and passes its root to bind. bind casts it and lets the constructor
 * fetch each child by id through require. Any absent id stops binding with a NullPointerException
 * naming that resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Discover header (layout discover_search): the search box, the category and ranking entries,
 * and a pager for hot books.
 */
public final class DiscoverSearchBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView rankText;

  /**
   * Bound without an adapter. Nothing here sets one, so the pager shows nothing until a caller
   * does.
   */
  @NonNull
  public final ViewPager bookPager;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private DiscoverSearchBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.searchText = require(root, R.id.search_text);
    this.categoryText = require(root, R.id.category_text);
    this.rankText = require(root, R.id.rank_text);
    // Looked up last, so a missing pager id is reported only after the three text ids were found.
    this.bookPager = require(root, R.id.book_pager);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DiscoverSearchBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException for any root other than a LinearLayout.
    return new DiscoverSearchBinding((LinearLayout) rootView);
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
  public static DiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the explicit addView
    // below joins the root to it, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.discover_search, parent, false);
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
