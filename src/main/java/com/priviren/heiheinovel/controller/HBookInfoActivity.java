/*
 * Shows one book's detail screen. It takes the book id from the launching intent or from saved
 * state, shows a loading state and asks the presenter to load that book. It then fills the profile
 * layout through showPackages, showBookList and showRecommendList. The bookInfo field is set only
 * in showPackages, and every button handler (share, shelf, collect, read) returns early until it
 * is set. Reading opens HReadActivity with request code 1, and the flag it returns updates
 * collected. Unless AdPolicy reports ad-free, an adaptive banner is added to the container and
 * destroyed with the activity.
 */
package com.priviren.heiheinovel.controller;

import com.bumptech.glide.request.RequestOptions;

import app.ui.binding.ProfileBinding;

import util.AdPolicy;
import util.CountFormatter;
import util.TextUtil;

import helper.ToastHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HAuthorBooks;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookPackages;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HPopBooks;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.AuthorBookAdapter;
import com.priviren.heiheinovel.ui.BaseMVPActivity;
import com.priviren.heiheinovel.ui.BookDetailPresenter;
import com.priviren.heiheinovel.ui.BookInfoView;
import com.priviren.heiheinovel.ui.BookListAdapter;
import com.priviren.heiheinovel.ui.PackagesView;

import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class HBookInfoActivity extends BaseMVPActivity<BookInfoView> implements PackagesView {

	/**
	 * Read in readArguments under the same key that start and onSaveInstanceState use, so a
	 * recreated screen loads the same book.
	 */
	private String bookId;
	/**
	 * Null until showPackages runs. After that it holds either the shelf copy from HBookRepository
	 * or an object converted from the package data.
	 */
	private HBookInfo bookInfo;

	private ProfileBinding binding;
	private ProgressDialog progressDialog;

	/**
	 * Whether the book counts as on the shelf. showPackages (for a stored book), collectBook and
	 * toggleCollect set it to true, and onActivityResult overwrites it with the reader's answer.
	 */
	private boolean collected = false;

	/**
	 * Position i indexes the full list passed to showRecommendList. This matches the adapter
	 * positions because the adapter holds a prefix of that list starting at index 0.
	 */
	private void openPopBook(List<HPopBooks.Book> list, View view, int i) {
		HBookInfoActivity.start(this, list.get(i).getBid());
	}

	private void shareBook(View view) {
		if (bookInfo == null) {
			return;
		}

		try {
			// Raises the same HApp flag that loadBannerAd's listener sets when an ad opens, here
			// before the user leaves for the share chooser.
			HApp.getInstance().setShowBlocked(true);

			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, TextUtil.convert("推荐"));

			// The message is the author and title, then a line inviting the reader to install from
			// Google Play, then the store link built from this app's package name. Only the
			// Chinese fragments go through TextUtil.convert.
			String content = TextUtil.convert(bookInfo.getAuthor() + "的《" + bookInfo.getTitle() + "》很不错\n\n");
			content += TextUtil.convert("到Google Play安装App，免费阅读吧\n");
			content += "https://play.google.com/store/apps/details?id=" + getPackageName();

			intent.putExtra(Intent.EXTRA_TEXT, content);
			startActivity(Intent.createChooser(intent, TextUtil.convert("应用")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addToBookshelf(View view) {
		if (bookInfo == null) {
			return;
		}

		toggleCollect();
	}

	/**
	 * Unlike toggleCollect, a second tap after collecting does nothing. The label and flag change
	 * right after the presenter call, without waiting for showAddedToShelf or
	 * showAddToShelfFailed.
	 */
	private void collectBook(View view) {
		if (bookInfo == null || collected) {
			return;
		}

		presenter.collectBook(bookInfo);

		binding.actionText.setText(getResources().getString(R.string.bookcase_reader));
		collected = true;
	}

	private void startReading(View view) {
		if (bookInfo == null) {
			return;
		}

		// Request code 1 is the value onActivityResult matches. The reader receives the current
		// collected flag and the whole book object.
		startActivityForResult(new Intent(this, HReadActivity.class)
				.putExtra("extra_is_collected", collected)
				.putExtra("extra_coll_book", bookInfo), 1);
	}

	public static void start(Context context, String bookId) {
		final Intent intent = new Intent(context, HBookInfoActivity.class);
		intent.putExtra("h_extra_book_id", bookId);
		context.startActivity(intent);
	}

	private void openAuthorBook(List<HAuthorBooks.Book> list, View view, int i) {
		HBookInfoActivity.start(this, list.get(i).getBid());
	}

	@Override
	public void showBookList(List list) {
		// An empty author list hides both its heading and its row, and no adapter is attached.
		if (list.isEmpty()) {
			binding.moreText.setVisibility(View.GONE);
			binding.row1.setVisibility(View.GONE);
			return;
		}

		binding.moreText.setVisibility(View.VISIBLE);
		binding.row1.setVisibility(View.VISIBLE);
		final AuthorBookAdapter adapter = new AuthorBookAdapter();
		// A one-column grid that refuses vertical scrolling, so the list never scrolls on its own.
		// Together with the nested-scrolling switch in initData, scrolling is left to the
		// enclosing layout.
		binding.firstList.setLayoutManager(new HNoCrashGridLayoutManager(this, 1) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		binding.firstList.addItemDecoration(new GridDividerDecoration(this));
		binding.firstList.setAdapter(adapter);
		adapter.addItems(list);
		// The listener reads the same list object the adapter was filled from, so position i maps
		// straight to list.get(i).
		adapter.setItemClickListener((view, i) -> openAuthorBook(list, view, i));
	}

	@Override
	public void showAddToShelfFailed() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		ToastHelper.show(getString(R.string.error_load_bookshelf));
	}

	@Override
	public void showPackages(HBookPackages packages) {
		if (packages == null) {
			return;
		}

		RequestOptions options = new RequestOptions()
				.circleCrop()
				.placeholder(R.drawable.novel_cover_loading)
				.error(R.drawable.novel_cover_error);
		Glide.with(this)
				.load(packages.getData().getCover())
				.transition(DrawableTransitionOptions.withCrossFade())
				.apply(options)
				.into(binding.avatar);

		binding.dateText.setText(TextUtil.convert(packages.getData().getTitle()));
		binding.countText.setText(TextUtil.convert(packages.getData().getAuthor()));

		// Status "1" gets the completed label. Any other value, including null, gets the ongoing
		// label.
		if ("1".equals(packages.getData().getStatus())) {
			binding.infoText.setText(TextUtil.convert("完结 · "));
		} else {
			binding.infoText.setText(TextUtil.convert("连载 · "));
		}

		binding.hintText.setText(TextUtil.convert(packages.getData().getCategory()));

		final String updateDate = packages.getData().getUpdate();
		final String formatted = TextUtil.formatTime(updateDate, "yyyy-MM-dd HH:mm:ss");
		binding.tagText.setText(TextUtil.convert("最后更新 " + formatted));
		String text;

		// For the "cread" site the follower count is shown in units of ten thousand with one
		// decimal: "123456" becomes 12.3456 and prints as "12.3万". An empty count falls back to
		// "1万", and Integer.parseInt needs a whole-number string. Other sites go through
		// CountFormatter.
		if ("cread".equals(packages.getData().getSite())) {
			if (!TextUtils.isEmpty(packages.getData().getFollow_num())) {
				final float num = Integer.parseInt(packages.getData().getFollow_num()) / 10000.0f;
				text = String.format("%.1f万", Double.valueOf(num));
			} else {
				text = "1万";
			}

			binding.descText.setText(TextUtil.convert(text));
		} else {
			binding.descText.setText(TextUtil.convert(CountFormatter.format(packages.getData().getFollow_num())));
		}

		// A missing or empty grade shows 8.5分, so the rating field always has text.
		text = !TextUtils.isEmpty(packages.getData().getGrade()) ? (packages.getData().getGrade() + "分") : ("8.5分");
		binding.priceText.setText(text);
		binding.authorText.setText(packages.getData().getChapter_num() + "");
		binding.timeText.setText(TextUtil.convert(packages.getData().getIntro()));

		// A book already in the repository keeps its stored copy and switches both buttons to
		// their on-shelf labels. Otherwise a new HBookInfo is converted from the package data and
		// collected is left unchanged.
		bookInfo = HBookRepository.getInstance().getCollBook(packages.getData().getBid());

		if (bookInfo != null) {
			collected = true;
			binding.actionText.setText(getResources().getString(R.string.bookcase_reader));
			binding.statusText.setText(getString(R.string.bookcase_text_start));
		} else {
			bookInfo = packages.getData().convert();
		}
	}

	@Override
	public void showProgressDialog() {
		// The dialog is created once and reused. showAddToShelfFailed and showAddedToShelf dismiss it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(getString(R.string.bookcase_loading));
		}

		progressDialog.show();
	}

	@Override
	public void hideLoading() {
		// Puts the refresh layout into its error state and hides row2. complete shows the finished
		// state instead.
		binding.refreshLayout.showError();
		binding.row2.setVisibility(View.GONE);
	}

	@Override
	public void complete() {
		binding.refreshLayout.showFinish();
	}

	@Override
	public void showRecommendList(List list) {
		if (list.isEmpty()) {
			binding.footerText.setVisibility(View.GONE);
			binding.row4.setVisibility(View.GONE);
			return;
		}

		final BookListAdapter adapter = new BookListAdapter();
		// Four columns, with vertical scrolling disabled as in showBookList.
		binding.secondList.setLayoutManager(new HNoCrashGridLayoutManager(this, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		binding.secondList.addItemDecoration(new GridDividerDecoration(this));
		binding.secondList.setAdapter(adapter);
		adapter.setItemClickListener((view, i) -> openPopBook(list, view, i));
		final int size = list.size();

		// Lists longer than five are cut to whole rows of four: 11 items keep 8, and 6 keep 4.
		// Five or fewer are shown whole, so 5 items fill one row and leave one on the next.
		if (size > 5) {
			adapter.addItems(list.subList(0, (size / 4) * 4));
		} else {
			adapter.addItems(list);
		}
	}

	@Override
	protected BookInfoView createPresenter() {
		return new BookDetailPresenter();
	}

	@Override
	protected ViewBinding createBinding() {
		binding = ProfileBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	protected void initViews() {
		super.initViews();
		binding.icon.setOnClickListener(this::shareBook);
		binding.title.setOnClickListener(this::addToBookshelf);
		binding.actionText.setOnClickListener(this::collectBook);
		binding.statusText.setOnClickListener(this::startReading);
	}

	@Override
	protected void readArguments(Bundle savedInstanceState) {
		super.readArguments(savedInstanceState);

		// Saved state takes precedence over the intent, so a recreated screen reloads the same
		// book.
		if (savedInstanceState != null) {
			bookId = savedInstanceState.getString("h_extra_book_id");
		} else {
			bookId = getIntent().getStringExtra("h_extra_book_id");
		}
	}

	@Override
	protected void initData() {
		binding.secondList.setNestedScrollingEnabled(false);
		binding.firstList.setNestedScrollingEnabled(false);
		// The banner container stays hidden unless loadBannerAd makes it visible.
		binding.container.setVisibility(View.GONE);

		if (!AdPolicy.isAdFree()) {
			loadBannerAd();
		}
	}

	@Override
	protected void initPresenter() {
		super.initPresenter();
		// The loading state is shown before the request, and complete or hideLoading later
		// replaces it.
		binding.refreshLayout.showLoading();
		presenter.loadBookInfo(bookId);
	}

	@Override
	protected void onToolbarReady(Toolbar toolbar) {
		super.onToolbarReady(toolbar);
		final ActionBar ab = getSupportActionBar();
		// Fails at once if the theme supplies no action bar, rather than at setTitle.
		Objects.requireNonNull(ab);
		ab.setTitle(getString(R.string.bookshelf_info_label));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && data != null) {
			// Takes the reader's answer, or false when the extra is absent. Only a true answer
			// touches the labels, so a false one leaves whatever text they already show.
			collected = data.getBooleanExtra("result_is_collected", false);

			if (collected) {
				binding.actionText.setText(getResources().getString(R.string.bookcase_reader));
				binding.statusText.setText(getString(R.string.bookcase_text_start));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner, when one was loaded, is released with the screen.
		if (binding.container.getChildCount() > 0) {
			((BaseAdView) binding.container.getChildAt(0)).destroy();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("h_extra_book_id", bookId);
	}

	/**
	 * The first call saves with false, switches the label and marks the book collected. Each later
	 * call saves again with true without changing the flag or labels. Either way
	 * HApp.showAdIfReady runs afterwards.
	 */
	private void toggleCollect() {
		if (!collected) {
			binding.actionText.setText(getResources().getString(R.string.bookcase_reader));
			presenter.saveBook(bookInfo, false);
			collected = true;
		} else {
			presenter.saveBook(bookInfo, true);
		}

		HApp.getInstance().showAdIfReady();
	}

	private AdSize getBannerAdSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int adWidthPixels = metrics.widthPixels;
		float adWidth;

		// From API 30 the width comes from the current window bounds, which follow split-screen
		// size. Older versions use the full display width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
			adWidth = (float) bounds.width();
		} else {
			adWidth = (float) adWidthPixels;
		}

		// Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392 dp, which sizes
		// an anchored adaptive banner for the current orientation.
		int adWidthDp = (int) (adWidth / metrics.density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthDp);
	}

	private void loadBannerAd() {
		binding.container.setVisibility(View.VISIBLE);

		// The ad view is added to the container, and onDestroy later casts the container's child 0
		// back to BaseAdView to destroy it.
		BaseAdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_unit_banner));
		AdSize adSize = getBannerAdSize();
		adView.setAdSize(adSize);

		binding.container.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// When the user opens the ad, the same HApp flag that shareBook sets is raised.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				HApp.getInstance().setShowBlocked(true);
			}
		});
	}

	@Override
	public void showAddedToShelf() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		ToastHelper.show(getString(R.string.error_load_bookshelf2));
	}
}
