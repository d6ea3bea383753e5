/*
 * Drives a search screen: typed text asks the presenter for suggestions, while Enter, the search
 * icon, a suggestion or a hot tag asks it for book results. Both lists share one RecyclerView
 * inside a panel, and each show method swaps in its own adapter only when the other one is
 * attached. The presenter answers through the SearchView methods, which replace the adapter data
 * and switch the panel between its loading, empty and content states. Hot tags are paged four at a
 * time from the list loaded at startup, and searchOnNextChange ties a tag click to the text change
 * that the click causes.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.TagEditBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HSearchBook;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.BaseMVPActivity;
import com.priviren.heiheinovel.ui.BookResultAdapter;
import com.priviren.heiheinovel.ui.PlainTextAdapter;
import com.priviren.heiheinovel.ui.SearchActions;
import com.priviren.heiheinovel.ui.SearchPresenter;
import com.priviren.heiheinovel.ui.SearchView;

import java.util.List;

public class HSearchActivity extends BaseMVPActivity<SearchActions> implements SearchView {

    private TagEditBinding binding;
    private PlainTextAdapter suggestAdapter;
    private BookResultAdapter bookResultAdapter;

    /**
     * Set by a tag click so that the text change it causes runs a search instead of a suggestion
     * lookup, then cleared by that search.
     */
    private boolean searchOnNextChange;
    /**
     * Full hot-tag list from the presenter, null until showHotTags runs.
     */
    private List hotTags;
    /**
     * Start index of the next four-tag page, always 0 or a multiple of four.
     */
    private int tagOffset = 0;

    @Override
    protected ViewBinding createBinding() {
        binding = TagEditBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected SearchActions createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.firstIcon.setOnClickListener(this::onBackClick);
        binding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Blank input clears both lists and hides the panel; secondIcon's visibility
                // records whether that was already done, so repeated blank changes do nothing
                // more.
                if (text.toString().trim().equals("")) {
                    if (binding.secondIcon.getVisibility() == View.VISIBLE) {
                        binding.secondIcon.setVisibility(View.INVISIBLE);
                        binding.includedPanel.frame.setVisibility(View.INVISIBLE);
                        suggestAdapter.clear();
                        bookResultAdapter.clear();
                        binding.includedPanel.contentLayout.removeAllViews();
                    }
                } else {
                    // The panel is only re-shown on the switch from blank to non-blank input, not
                    // on every keystroke.
                    if (binding.secondIcon.getVisibility() == View.INVISIBLE) {
                        binding.secondIcon.setVisibility(View.VISIBLE);
                        binding.includedPanel.frame.setVisibility(View.VISIBLE);
                        binding.includedPanel.frame.showContent();
                    }

                    String keyword = text.toString().trim();
                    // A tag click sets this flag before it sets the text, so this change searches
                    // the tag at once; a blank label would leave the flag set until the next
                    // non-blank change.
                    if (searchOnNextChange) {
                        binding.includedPanel.frame.showLoading();
                        presenter.search(keyword);
                        searchOnNextChange = false;
                        return;
                    }
                    // Every other non-blank edit only asks for suggestions.
                    presenter.suggest(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.inputView.setOnKeyListener(this::onSearchKey);
        binding.thirdIcon.setOnClickListener(this::onSearchClick);
        binding.secondIcon.setOnClickListener(this::onClearClick);
        // These listeners need the adapters built in initAdapters, so initData must run before
        // this point.
        suggestAdapter.setItemClickListener(this::onSuggestItemClick);
        binding.tagGroup.setOnTagClickListener(this::onTagClick);
        binding.titleView.setOnClickListener(this::onRefreshTagsClick);
        bookResultAdapter.setItemClickListener(this::onBookItemClick);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapters();
        binding.includedPanel.frame.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded));
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The panel starts GONE and is shown only once there is input or a search.
        binding.includedPanel.frame.setVisibility(View.GONE);
        presenter.loadHotTags();
    }

    @Override
    public void onBackPressed() {
        // While the panel is VISIBLE, back clears the input and lets the text watcher reset the
        // panel, instead of leaving the screen; when the panel is hidden or INVISIBLE, back leaves
        // as usual.
        if (binding.includedPanel.frame.getVisibility() == View.VISIBLE) {
            binding.inputView.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showBookResults(List data) {
        bookResultAdapter.replaceAll(data);
        // An empty list shows the panel's empty view; anything else shows the result rows.
        if (data.size() == 0) {
            binding.includedPanel.frame.showEmpty();
        } else {
            binding.includedPanel.frame.showContent();
        }
        // Repeated results reuse the attached adapter, and the adapter is swapped in only after a
        // switch from suggestions.
        if (!(binding.includedPanel.contentLayout.getAdapter() instanceof BookResultAdapter)) {
            binding.includedPanel.contentLayout.setAdapter(bookResultAdapter);
        }
    }

    @Override
    public void showHotTags(List data) {
        hotTags = data;
        showNextTags();
    }

    @Override
    public void showSuggestions(List data) {
        // Empty suggestions hide the panel, but the adapter is still emptied below; later ones
        // show it again.
        if (data.size() == 0) {
            binding.includedPanel.frame.setVisibility(View.INVISIBLE);
        } else {
            binding.includedPanel.frame.setVisibility(View.VISIBLE);
        }
        suggestAdapter.replaceAll(data);
        if (!(binding.includedPanel.contentLayout.getAdapter() instanceof PlainTextAdapter)) {
            binding.includedPanel.contentLayout.setAdapter(suggestAdapter);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the loading state by switching the panel to its empty view, not by hiding the
        // panel.
        binding.includedPanel.frame.showEmpty();
    }

    @Override
    public void complete() {
        // SearchPresenter never reports completion; results arrive through the show methods.
    }

    private void showNextTags() {
        // Fewer than four tags shows nothing. With 10 tags the pages are 0-4 and then 4-8; at
        // offset 8 the end index 12 exceeds 10, so the offset resets and 0-4 shows again.
        if (hotTags != null && hotTags.size() >= 4) {
            List data;
            int to = tagOffset + 4;
            if (hotTags.size() >= to) {
                data = hotTags.subList(tagOffset, to);
            } else {
                tagOffset = 0;
                data = hotTags.subList(tagOffset, 4);
            }
            binding.tagGroup.setTags(data);
            tagOffset += 4;
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed whatever its action, so the input field gets no newline from it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Down and up both reach here; one press searches once.
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                doSearch();
            return true;
        }
        return false;
    }

    private void onSearchClick(View v) {
        doSearch();
    }

    private void onClearClick(View v) {
        binding.inputView.setText("");
        hideKeyboard();
    }

    private void onSuggestItemClick(View view, int position) {
        binding.includedPanel.frame.showLoading();
        // The suggestion is searched as it is, without being written into the input, so the field
        // keeps what the user typed.
        String keyword = (String) suggestAdapter.getItem(position);
        presenter.search(keyword);
        hideKeyboard();
    }

    private void onTagClick(String label) {
        searchOnNextChange = true;
        binding.inputView.setText(label);
    }

    private void onRefreshTagsClick(View v) {
        showNextTags();
    }

    private void onBookItemClick(View view, int position) {
        // Items in the result adapter are cast to HSearchBook.Book, and their bid opens the book
        // detail screen.
        HSearchBook.Book book = (HSearchBook.Book) bookResultAdapter.getItem(position);
        HBookInfoActivity.start(this, book.getBid());
    }

    /**
     * Perform search according to what user typed
     */
    private void doSearch() {
        String keyword = binding.inputView.getText().toString().trim();
        // Blank or whitespace-only input starts no search.
        if (!keyword.equals("")) {
            binding.includedPanel.frame.setVisibility(View.VISIBLE);
            binding.includedPanel.frame.showLoading();
            presenter.search(keyword);
            binding.includedPanel.frame.showLoading();
            hideKeyboard();
        }
    }

    private void initAdapters() {
        suggestAdapter = new PlainTextAdapter();
        bookResultAdapter = new BookResultAdapter();
        // A one-column grid, so each suggestion or book takes a full row.
        binding.includedPanel.contentLayout.setLayoutManager(new HNoCrashGridLayoutManager(this, 1));
        binding.includedPanel.contentLayout.addItemDecoration(new GridDividerDecoration(this));
    }

    /**
     * Hide the soft keyboard (it stays hidden when it is not shown)
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the input view's window token, so the keyboard is hidden for that window.
        inputMethodManager.hideSoftInputFromWindow(binding.inputView.getWindowToken(), 0);
    }
}
