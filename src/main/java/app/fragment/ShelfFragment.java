/*
 * Shows the user's saved books in a two-column grid, opens a book for reading on tap, and runs an
 * edit mode for selecting and deleting books. The edit-mode fields editMode, allSelected and
 * selectedBooks are kept in step by setEditMode, which also broadcasts HShelfEditStatusEvent.
 * Deletion goes through the event bus: confirmDelete posts one HDeleteResponseEvent per selected
 * book, and the subscription made in initView deletes each from the repository and then from the
 * adapter. The presenter fills the list through showBooks and reloadBooks. initView calls methods
 * on adapter, so setupRecycler, called from restoreState, must already have run.
 */
package app.fragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.binding.ScrollRefreshListBinding;

import util.EventBus;
import util.RxSchedulers;

import helper.ToastHelper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HDeleteResponseEvent;
import com.priviren.heiheinovel.model.HDownloadEvent;
import com.priviren.heiheinovel.model.HEditSelectAllEvent;
import com.priviren.heiheinovel.model.HPagerSwitchEvent;
import com.priviren.heiheinovel.model.HRecommendBookEvent;
import com.priviren.heiheinovel.model.HShelfEditStatusEvent;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.BookshelfPresenter;
import com.priviren.heiheinovel.ui.PresenterFragment;
import com.priviren.heiheinovel.ui.ShelfAdapter;
import com.priviren.heiheinovel.ui.ShelfActions;
import com.priviren.heiheinovel.ui.ShelfView;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShelfFragment extends PresenterFragment<ShelfActions> implements ShelfView {

    /**
     * Books ticked in edit mode; being a HashSet, adding a book that is already equal to a member
     * leaves the size, and so the count label, unchanged.
     */
    private final Set<HBookInfo> selectedBooks = new HashSet<>();
    private ShelfAdapter adapter;
    /**
     * Cleared by the first showBooks call, so the update check after the first load is queued only
     * once per fragment instance.
     */
    private boolean firstLoad = true;

    private boolean editMode = false;
    /**
     * State of the select-all toggle; setEditMode resets it to false on every mode change.
     */
    private boolean allSelected = false;
    private ScrollRefreshListBinding binding;

    /**
     * Posts a delete request with isDelete set to true; the HDeleteResponseEvent subscription in
     * initView receives it on the main thread and calls deleteBook.
     */
    private void sendDeleteEvent(HBookInfo bookInfo) {
        EventBus.getDefault().post(new HDeleteResponseEvent(true, bookInfo));
    }

    /**
     * Shows a progress dialog and deletes the book through RxSchedulers.ioToMain; the success
     * callback removes the book from the adapter and closes the dialog on the main thread.
     */
    private void deleteBook(HDeleteResponseEvent event) {
        ProgressDialog progressDialog =
                new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.bookshelf_deleting));
        progressDialog.show();
        HBookRepository.getInstance()
                .deleteCollBookInRx(event.collBook)
                .compose(RxSchedulers::ioToMain)
                .subscribe(
                        (response) -> {
                            adapter.removeItem(event.collBook);
                            progressDialog.dismiss();
                        });
    }

    /**
     * Posted from showBooks, so the update check sees the items that replaceAll has just put into
     * the adapter.
     */
    private void requestLoadBooks() {
        presenter.checkUpdates(adapter.getItems());
    }

    /**
     * An event with isDelete set to false shows the prompt to select a book instead of deleting
     * anything.
     */
    private void onDeleteResponse(HDeleteResponseEvent event) {
        if (event.isDelete)
            deleteBook(event);
        else
            showNoSelectionDialog();
    }

    private void exitEditMode(View view) {
        setEditMode(false);
    }

    private void onDeleteClick(View view) {
        // With nothing selected the delete button does nothing; otherwise a confirmation dialog
        // shows the selected count.
        if (selectedBooks.size() > 0) showDeleteConfirm();
    }

    /**
     * Toggles between selecting every adapter item and clearing the selection, and posts
     * HEditSelectAllEvent so item views can redraw their dots. Example with 5 books: the first
     * press fills selectedBooks to 5 and relabels the button to select_reverse; the second clears
     * it to 0 and restores select_all.
     */
    private void onSelectAllClick(View view) {
        if (allSelected) {
            selectedBooks.clear();
            EventBus.getDefault().post(new HEditSelectAllEvent(false));
            allSelected = false;
            binding.selectAllText.setText(getString(R.string.bookshelf_select_all));
        } else {
            selectedBooks.addAll(adapter.getItems());
            EventBus.getDefault().post(new HEditSelectAllEvent(true));
            allSelected = true;
            binding.selectAllText.setText(getString(R.string.bookshelf_select_reverse));
        }
        binding.selectedCountText.setText(getString(R.string.bookshelf_selected, selectedBooks.size()));
    }

    private void onRefresh() {
        presenter.checkUpdates(adapter.getItems());
    }

    /**
     * In edit mode a tap toggles the book's selection, keeping the dot drawable, its tag and
     * selectedBooks in step. Outside edit mode the tap opens the book in HReadActivity.
     */
    private void onItemClick(View view, int pos) {
        if (editMode) {
            ImageView ivSelectDot = view.findViewById(R.id.iv_select_dot);
            // the tag holds the drawable currently shown
            if ((int) ivSelectDot.getTag() == R.drawable.ic_select_normal) {
                ivSelectDot.setImageResource(R.drawable.ic_select_checked);
                ivSelectDot.setTag(R.drawable.ic_select_checked);
                selectedBooks.add((HBookInfo) adapter.getItem(pos));
            } else {
                ivSelectDot.setImageResource(R.drawable.ic_select_normal);
                ivSelectDot.setTag(R.drawable.ic_select_normal);
                selectedBooks.remove(adapter.getItem(pos));
            }
            binding.selectedCountText.setText(getString(R.string.bookshelf_selected, selectedBooks.size()));
        } else {
            HReadActivity.start(requireContext(), (HBookInfo) adapter.getItem(pos), true);
            // The ad is shown only when HApp reports it should, and only after the reader has been
            // started.
            if (HApp.getInstance().shouldShowAd()) {
                HApp.getInstance().showAdIfReady();
            }
        }
    }

    /**
     * Unlike the other subscriptions, this one applies no observeOn before this handler runs.
     */
    private void onRecommendEvent(HRecommendBookEvent event) {
        binding.scrollList.autoRefresh();
        presenter.loadRecommendBooks(event.sex);
    }

    /**
     * A long press enters edit mode without selecting the pressed book; returning true reports the
     * long press as handled.
     */
    private boolean onItemLongClick(View view, int pos) {
        setEditMode(true);
        return true;
    }

    private void onBookstoreClick(View view) {
        // The null check skips the tab switch when the fragment is not attached; the cast requires
        // the host to be HMainActivity.
        if (getActivity() != null) ((HMainActivity) getActivity()).switchTab(1);
    }

    private void onFlutterClick(View view) {
        startActivity(FlutterActivity.createDefaultIntent(requireActivity()));
    }


    private void onEditClick(View view) {
        // An empty shelf has nothing to edit, so a hint toast is shown instead of entering edit
        // mode.
        if (adapter.size() == 0) {
            Toast.makeText(getContext(), R.string.bookshelf_edit_hint, Toast.LENGTH_SHORT).show();
        } else {
            setEditMode(true);
        }
    }

    /**
     * Any page switch closes edit mode and drops the selection.
     */
    private void onPagerSwitch(HPagerSwitchEvent event) {
        setEditMode(false);
    }

    /**
     * Posts one delete event per selected book, then leaves edit mode; setEditMode clears
     * selectedBooks only after the loop has finished iterating it.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        for (HBookInfo bookInfo : selectedBooks) {
            sendDeleteEvent(bookInfo);
        }
        setEditMode(false);
    }

    private void setupRecycler() {
        adapter = new ShelfAdapter();
        // Two books per row.
        binding.scrollList.setLayoutManager(new HNoCrashGridLayoutManager(getContext(), 2));
        binding.scrollList.addItemDecoration(new GridDividerDecoration(requireContext()));
        binding.scrollList.setAdapter(adapter);
    }

    private void showDeleteConfirm() {
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.bookshelf_delete))
                .setMessage(getString(R.string.bookshelf_delete_books, selectedBooks.size()))
                .setPositiveButton(getResources().getString(R.string.bookshelf_delete_confirm),
                        (dialog, which) -> {
                            confirmDelete(dialog, which);
                        })
                .setNegativeButton(getResources().getString(R.string.bookshelf_cancel), null).show();
    }

    private void showNoSelectionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.bookshelf_prompt))
                .setMessage(getString(R.string.bookshelf_please_select_book))
                .setPositiveButton(getString(R.string.bookshelf_confirm), (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Returns at once when already in the requested mode, so repeated calls neither reset the
     * selection nor repost the event. Otherwise swaps the header controls, resets the selection
     * and its labels, broadcasts the new mode and disables the list while editing.
     */
    private void setEditMode(boolean enter) {
        if (editMode == enter) return;

        binding.rightIcon.setVisibility(enter ? View.GONE : View.VISIBLE);
        binding.cancelText.setVisibility(enter ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(enter ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE, so the left icon keeps its space in the layout.
        binding.leftIcon.setVisibility(enter ? View.INVISIBLE : View.VISIBLE);

        editMode = enter;

        allSelected = false;
        selectedBooks.clear();


        binding.selectedCountText.setText(getString(R.string.bookshelf_selected, selectedBooks.size()));
        binding.selectAllText.setText(getString(R.string.bookshelf_select_all));

        EventBus.getDefault().post(new HShelfEditStatusEvent(enter));

        binding.scrollList.setEnabled(!enter);
    }

    @Override
    public void reloadBooks() {
        // Replaces the list with the repository's current books without asking the presenter for
        // updates.
        adapter.replaceAll(HBookRepository.getInstance().getCollBooks());
    }

    @Override
    public void showError(String msg) {
        binding.scrollList.setTip(msg);
        binding.scrollList.showTip();
    }

    @Override
    public void showBooks(List books) {
        adapter.replaceAll(books);
        // Only the first delivery queues the update check; later deliveries just replace the
        // items.
        if (firstLoad) {
            firstLoad = false;
            binding.scrollList.post(this::requestLoadBooks);
        }
    }

    @Override
    public void complete() {
        // Guarded so complete does nothing when no refresh is in progress.
        if (binding.scrollList.isRefreshing()) {
            binding.scrollList.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        // BookshelfPresenter reports its failures through showError.
    }

    @Override
    protected void initView() {
        super.initView();

        // Observed on the main thread because deleteBook shows a dialog and changes the adapter.
        addDisposable(
                EventBus.getDefault().toObservable(HDeleteResponseEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((event) -> onDeleteResponse(event)));

        binding.scrollList.setOnRefreshListener(this::onRefresh);

        adapter.setItemClickListener((view, pos) -> onItemClick(view, pos));

        addDisposable(
                EventBus.getDefault().toObservable(HRecommendBookEvent.class)
                        .subscribe((event) -> onRecommendEvent(event)));
        addDisposable(
                EventBus.getDefault().toObservable(HDownloadEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((event) -> ToastHelper.show(event.message)));
        adapter.setItemLongClickListener((view, pos) -> onItemLongClick(view, pos));

        // The bookstore link is a child of the list view, so it is looked up there rather than
        // through the binding.
        TextView tvBookstore = binding.scrollList.findViewById(R.id.bookstore_tag_view);
        tvBookstore.setOnClickListener(v -> onBookstoreClick(v));

        binding.leftIcon.setOnClickListener(v -> onFlutterClick(v));

        binding.rightIcon.setOnClickListener(v -> onEditClick(v));

        binding.cancelText.setOnClickListener(v -> exitEditMode(v));

        binding.deleteText.setOnClickListener(v -> onDeleteClick(v));

        binding.selectAllText.setOnClickListener(v -> onSelectAllClick(v));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Creates the adapter here, before initView sets listeners on it.
        setupRecycler();

        addDisposable(
                EventBus.getDefault().toObservable(HPagerSwitchEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((event) -> onPagerSwitch(event)));
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Starts a refresh on the list each time data loading begins.
        binding.scrollList.autoRefresh();
    }

    @Override
    protected ShelfActions createPresenter() {
        return new BookshelfPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollRefreshListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view so the view hierarchy is not held after it is
        // destroyed.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shelf on every resume, so changes made while the fragment was hidden appear
        // on return.
        presenter.loadShelfBooks();
    }
}
