/*
 * Binds one download task row from view_download_item: a LinearLayout root holding the task name,
 * a status icon with status text and detail, and a progress bar with its text. inflate builds the
 * row detached and hands it to bind. The private constructor resolves the six ids in field order
 * through require and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Download task row binding (layout view_download_item).
 */
public final class DownloadItemBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private DownloadItemBinding(@NonNull LinearLayout root) {
    this.root = root;
    // The order matters only for the error: with both task_name and progress_bar missing, the
    // message names task_name.
    this.taskName = require(root, R.id.task_name);
    this.statusIcon = require(root, R.id.status_icon);
    this.statusText = require(root, R.id.status_text);
    this.statusDetail = require(root, R.id.status_detail);
    // A progress_bar view that is not a ProgressBar fails with ClassCastException on assignment.
    this.progressBar = require(root, R.id.progress_bar);
    this.progressText = require(root, R.id.progress_text);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    return new DownloadItemBinding((LinearLayout) rootView);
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
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, so the root's layout attributes give it no LayoutParams; the three-argument form
    // with a parent keeps them.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DownloadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_download_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it.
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
