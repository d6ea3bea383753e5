/*
 * Binds view_discover_book as a rank or category row. The fields, getRoot and the lookups in
 * DiscoverBookBinding's constructor are all inherited, so a missing child fails exactly as it does
 * there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priviren.heiheinovel.R;

/**
 * Rank and category book row binding: the views of DiscoverBookBinding, in the same layout.
 */
public final class RankItemBinding extends DiscoverBookBinding {
  private RankItemBinding(@NonNull LinearLayout root) {
    super(root);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // This static bind hides the superclass one, so callers going through this class get a
    // RankItemBinding.
    return new RankItemBinding((LinearLayout) rootView);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static RankItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same layout as DiscoverBookBinding; when attaching, the parent must not be null.
    View root = inflater.inflate(R.layout.view_discover_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
