/*
 * Shows a paged, one-column list of books for a gender, site and category taken from the fragment
 * arguments, and opens a book's detail screen on tap. loadData and sort events from the EventBus
 * ask the presenter for a first page, and scrolling to the end asks for the next page at
 * pageOffset. The presenter answers through the BookListView callbacks: replaceBooks fills or
 * empties the list, appendBooks adds later pages and moves the offset, and complete and
 * hideLoading switch the frame's state.
 */
package app.fragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.RefreshSingleListBinding;

import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.component.LoadMoreAdapter;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.model.HBookSubSortEvent;
import com.priviren.heiheinovel.model.HCategoryList;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.PresenterFragment;
import com.priviren.heiheinovel.ui.CategoryBookAdapter;
import com.priviren.heiheinovel.ui.BookListActions;
import com.priviren.heiheinovel.ui.BookListView;
import com.priviren.heiheinovel.ui.CategoryListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends PresenterFragment<BookListActions>
        implements BookListView {

    private static final String ARG_GENDER = "extra_gender";
    private static final String ARG_SITE = "extra_site";
    private static final String ARG_CATE = "extra_cate";
    private RefreshSingleListBinding binding;
    /**
     * Offset of the next page to request, in steps of 20: it is 20 right after a first-page
     * request and grows by 20 with each appended page, so after two appends it is 60.
     */
    private int pageOffset = 0;
    CategoryBookAdapter adapter;
    private String gender;
    private String site;
    private String category;

    /**
     * The position indexes the adapter's items, which are cast to HCategoryList.Book; the adapter
     * is filled by replaceBooks and appendBooks.
     */
    private void onBookClick(View view, int position) {
        HCategoryList.Book book = (HCategoryList.Book) adapter.getItem(position);
        HBookInfoActivity.start(getContext(), book.getBid());
    }

    private void loadMore() {
        // Later pages go through loadMoreBooks, and the first page goes through loadBooks.
        // appendBooks advances the offset.
        presenter.loadMoreBooks(gender, site, category, pageOffset);
    }

    private void onSortChanged(HBookSubSortEvent event) {
        binding.frame.showLoading();
        // The offset is reset before the request so the new category starts from its first page.
        pageOffset = 0;
        category = event.bookSubSort;
        presenter.loadBooks(gender, site, category, pageOffset);
        // Set to 20 after the request so the next load-more asks for the second page, the same as
        // loadData does.
        pageOffset = 20;
    }

    public static Fragment newInstance(String gender, String site, String category) {
        Bundle args = new Bundle();
        args.putString(ARG_GENDER, gender);
        args.putString(ARG_SITE, site);
        args.putSerializable(ARG_CATE, category);
        Fragment fragment = new BookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new CategoryBookAdapter(getContext(), new LoadMoreAdapter.LoadMoreLayouts());
        // A span count of 1 makes the grid a single column.
        binding.contentLayout.setLayoutManager(new HNoCrashGridLayoutManager(getContext(), 1));
        binding.contentLayout.addItemDecoration(new GridDividerDecoration(requireContext()));
        binding.contentLayout.setAdapter(adapter);
    }

    @Override
    public void appendBooks(List books) {
        List<HCategoryList.Book> newBooks = new ArrayList<>();
        List origin = adapter.getItems();
        // Keep only books that the adapter does not already show
        for (HCategoryList.Book book : (List<HCategoryList.Book>) books) {
            String bid = book.getBid();
            boolean exist = false;
            // Each incoming book is compared by bid against each book already shown. For example,
            // with A and B shown and A and C incoming, only C is kept.
            for (HCategoryList.Book b : (List<HCategoryList.Book>) origin) {
                if (bid.equals(b.getBid())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                newBooks.add(book);
            }
        }
        // A short page of fewer than 20 books is always passed on, even when all of it was already
        // shown, while a full page whose books are all duplicates adds nothing. Either way the
        // offset still moves on by 20, so the next request skips that page.
        if (books.size() < 20 || newBooks.size() > 0) {
            adapter.addItems(newBooks);
        }
        pageOffset += 20;
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.showLoadMoreFailed();
    }

    @Override
    public void hideLoading() {
        binding.frame.showError();
    }

    /**
     * This one replaces the adapter's items, while appendBooks appends. An empty list shows the
     * empty state instead.
     */
    @Override
    public void replaceBooks(List books) {
        if (books.isEmpty()) {
            binding.frame.showEmpty();
        } else {
            adapter.replaceAll(books);
        }
    }

    @Override
    public void complete() {
        binding.frame.showFinish();
    }

    @Override
    protected void initView() {
        super.initView();
        // These calls need adapter to be non-null, so setupRecyclerView must have run before this.
        adapter.setItemClickListener(this::onBookClick);
        adapter.setOnLoadMoreListener(this::loadMore);
        // Sort events from EventBus go to onSortChanged. The subscription is handed to
        // addDisposable.
        addDisposable(EventBus.getDefault().toObservable(HBookSubSortEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSortChanged));
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // With no Bundle passed in, the values come from requireArguments, which throws if the
        // fragment was created without arguments.
        if (arguments != null) {
            gender = arguments.getString(ARG_GENDER);
            site = arguments.getString(ARG_SITE);
            category = arguments.getString(ARG_CATE);
        } else {
            gender = requireArguments().getString(ARG_GENDER);
            site = requireArguments().getString(ARG_SITE);
            category = requireArguments().getString(ARG_CATE);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the loading state and requests the first page at the current offset, which is 0 on
        // a fresh instance. The offset then moves to 20 so the first load-more asks for the next
        // page.
        binding.frame.showLoading();
        presenter.loadBooks(gender, site, category, pageOffset);
        pageOffset = 20;
    }

    @Override
    protected BookListActions createPresenter() {
        return new CategoryListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshSingleListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is released with the view and set again in onCreateView, so it is null between
        // the two.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state reuses the argument keys for the same three values.
        outState.putString(ARG_GENDER, gender);
        outState.putString(ARG_SITE, site);
        outState.putString(ARG_CATE, category);
    }
}
