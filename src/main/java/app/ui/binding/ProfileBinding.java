/*
 * Gives typed access to the profile layout: a LinearLayout root whose descendants include a
 * relative container, a title and avatar, two RecyclerViews, a set of TextViews, an icon, four row
 * LinearLayouts, a refresh layout, a toolbar and a divider. inflate creates the layout and passes
 * its root to bind. bind resolves all 26 children by ID, one after another, and throws through
 * missingId at the first one absent. Only when all 26 are found does bind cast the root and pass
 * everything to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.RefreshLayout;

/**
 * View binding for the profile layout.
 */
public final class ProfileBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  /** 区域容器。 */
  @NonNull
  public final RelativeLayout container;

  /** 标题区域。 */
  @NonNull
  public final TextView title;

  /** 头像区域。 */
  @NonNull
  public final ShapedImageView avatar;

  /** 第一列表。 */
  @NonNull
  public final RecyclerView firstList;

  /** 第二列表。 */
  @NonNull
  public final RecyclerView secondList;

  /** 数量文本。 */
  @NonNull
  public final TextView countText;

  /** 时间文本。 */
  @NonNull
  public final TextView timeText;

  /** 作者文本。 */
  @NonNull
  public final TextView authorText;

  /** 描述文本。 */
  @NonNull
  public final TextView descText;

  /** 标签文本。 */
  @NonNull
  public final TextView tagText;

  /** 状态文本。 */
  @NonNull
  public final TextView statusText;

  /** 价格文本。 */
  @NonNull
  public final TextView priceText;

  /** 日期文本。 */
  @NonNull
  public final TextView dateText;

  /** 信息文本。 */
  @NonNull
  public final TextView infoText;

  /** 提示文本。 */
  @NonNull
  public final TextView hintText;

  /** 更多入口。 */
  @NonNull
  public final TextView moreText;

  /** 操作按钮。 */
  @NonNull
  public final TextView actionText;

  /** 底部文本。 */
  @NonNull
  public final TextView footerText;

  /** 图标区域。 */
  @NonNull
  public final ImageView icon;

  /** 行 1。 */
  @NonNull
  public final LinearLayout row1;

  /** 行 2。 */
  @NonNull
  public final LinearLayout row2;

  /** 行 3。 */
  @NonNull
  public final LinearLayout row3;

  /** 行 4。 */
  @NonNull
  public final LinearLayout row4;

  /** 刷新布局。 */
  @NonNull
  public final RefreshLayout refreshLayout;

  /** 顶部栏。 */
  @NonNull
  public final Toolbar toolbar;

  /** 分隔线。 */
  @NonNull
  public final View divider;

  /** 构造函数。 */
  private ProfileBinding(
      @NonNull LinearLayout root,
      @NonNull RelativeLayout container,
      @NonNull TextView title,
      @NonNull ShapedImageView avatar,
      @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList,
      @NonNull TextView countText,
      @NonNull TextView timeText,
      @NonNull TextView authorText,
      @NonNull TextView descText,
      @NonNull TextView tagText,
      @NonNull TextView statusText,
      @NonNull TextView priceText,
      @NonNull TextView dateText,
      @NonNull TextView infoText,
      @NonNull TextView hintText,
      @NonNull TextView moreText,
      @NonNull TextView actionText,
      @NonNull TextView footerText,
      @NonNull ImageView icon,
      @NonNull LinearLayout row1,
      @NonNull LinearLayout row2,
      @NonNull LinearLayout row3,
      @NonNull LinearLayout row4,
      @NonNull RefreshLayout refreshLayout,
      @NonNull Toolbar toolbar,
      @NonNull View divider) {
    // The constructor is private and called only from bind, so every argument has already passed a
    // null check there. It stores the root and the 26 children as given.
    this.root = root;
    this.container = container;
    this.title = title;
    this.avatar = avatar;
    this.firstList = firstList;
    this.secondList = secondList;
    this.countText = countText;
    this.timeText = timeText;
    this.authorText = authorText;
    this.descText = descText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.infoText = infoText;
    this.hintText = hintText;
    this.moreText = moreText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.icon = icon;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // The checks run in declaration order, from container to divider. The first ID that resolves
    // to null ends binding, so a layout missing both avatar and toolbar reports avatar.
    int id;
    id = R.id.container;
    // findChildViewById returns the found view typed as the declared local. A view whose ID
    // matches but whose class does not, such as a plain View under the container ID, therefore
    // fails with ClassCastException rather than the missing-ID exception.
    RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw missingId(rootView, id);
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw missingId(rootView, id);
    }
    id = R.id.avatar;
    // The avatar must be an instance of the shaped image view class imported above; an ordinary
    // ImageView with this ID would fail the assignment's cast.
    ShapedImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw missingId(rootView, id);
    }
    // first_list and second_list are distinct IDs, so both RecyclerViews must exist in the layout
    // for binding to succeed.
    id = R.id.first_list;
    RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
    if (firstList == null) {
      throw missingId(rootView, id);
    }
    id = R.id.second_list;
    RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
    if (secondList == null) {
      throw missingId(rootView, id);
    }
    // The text views from count_text through footer_text are all required. A layout variant that
    // drops any one of them cannot be bound by this class.
    id = R.id.count_text;
    TextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.time_text;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.author_text;
    TextView authorText = ViewBindings.findChildViewById(rootView, id);
    if (authorText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.desc_text;
    TextView descText = ViewBindings.findChildViewById(rootView, id);
    if (descText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.tag_text;
    TextView tagText = ViewBindings.findChildViewById(rootView, id);
    if (tagText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.status_text;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.price_text;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.date_text;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.info_text;
    TextView infoText = ViewBindings.findChildViewById(rootView, id);
    if (infoText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.hint_text;
    TextView hintText = ViewBindings.findChildViewById(rootView, id);
    if (hintText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.more_text;
    TextView moreText = ViewBindings.findChildViewById(rootView, id);
    if (moreText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.action_text;
    TextView actionText = ViewBindings.findChildViewById(rootView, id);
    if (actionText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.footer_text;
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw missingId(rootView, id);
    }
    // The four row containers are each required and checked one by one. If row3 is missing while
    // row1 and row2 are present, binding fails after those first two row lookups succeed.
    id = R.id.row1;
    LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
    if (row1 == null) {
      throw missingId(rootView, id);
    }
    id = R.id.row2;
    LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
    if (row2 == null) {
      throw missingId(rootView, id);
    }
    id = R.id.row3;
    LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
    if (row3 == null) {
      throw missingId(rootView, id);
    }
    id = R.id.row4;
    LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
    if (row4 == null) {
      throw missingId(rootView, id);
    }
    // The refresh layout is looked up as the custom RefreshLayout type, so its class in the layout
    // must be that component or a subclass of it.
    id = R.id.refresh_layout;
    RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      throw missingId(rootView, id);
    }
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missingId(rootView, id);
    }
    // divider is checked last, so any earlier missing view is reported before it.
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missingId(rootView, id);
    }
    // The root is cast only after all children are found; a root of another type throws
    // ClassCastException here.
    return new ProfileBinding(
        (LinearLayout) rootView,
        container,
        title,
        avatar,
        firstList,
        secondList,
        countText,
        timeText,
        authorText,
        descText,
        tagText,
        statusText,
        priceText,
        dateText,
        infoText,
        hintText,
        moreText,
        actionText,
        footerText,
        icon,
        row1,
        row2,
        row3,
        row4,
        refreshLayout,
        toolbar,
        divider);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    // getResourceName gives a name like package:id/title, so the message reads "Missing required
    // view with ID:" followed by that name.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the new root, so
    // attaching is left to the next step and bind always receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent. The
      // view is added before bind runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from rootView.
    return root;
  }
}
