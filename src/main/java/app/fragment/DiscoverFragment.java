/*
 * Shows the discover list in a single-column RecyclerView inside a refresh layout, driven by a
 * DiscoverPresenter. onCreateView inflates the binding, restoreState builds the adapter and list,
 * initView wires the empty-state tap, and loadData shows loading and asks the presenter for the
 * reader's gender. The DiscoverListView callbacks then set the refresh layout's state: showList
 * fills the adapter or shows the empty state, complete shows finish, and hideLoading shows the
 * error state. The binding exists only between onCreateView and onDestroyView.
 */
package app.fragment;

import app.ui.binding.RefreshImageListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.controller.HSearchActivity;
import com.priviren.heiheinovel.model.HReadSettingManager;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.PresenterFragment;
import com.priviren.heiheinovel.ui.DiscoverAdapter;
import com.priviren.heiheinovel.ui.DiscoverActions;
import com.priviren.heiheinovel.ui.DiscoverListView;
import com.priviren.heiheinovel.ui.DiscoverPresenter;

import java.util.List;

/**
 * Discover list for the reader's gender, with an empty-state image that opens search.
 */
public class DiscoverFragment extends PresenterFragment<DiscoverActions>
        implements DiscoverListView {
    /**
     * Null after onDestroyView; every method here dereferences it, so none of them may run while
     * the view is gone.
     */
    private RefreshImageListBinding binding;
    /**
     * Created by setupRecyclerView, so it stays null until restoreState has run.
     */
    DiscoverAdapter adapter;

    private void onSearchClick(View v) {
        Intent intent = new Intent(getContext(), HSearchActivity.class);
        startActivity(intent);
    }

    /**
     * One span makes the grid a plain single column; the divider decoration then draws below each
     * row and along its right edge.
     */
    private void setupRecyclerView() {
        adapter = new DiscoverAdapter();
        // Fixed size lets adapter changes skip re-measuring the RecyclerView itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(
                new HNoCrashGridLayoutManager(getContext(), 1));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Nested scrolling off, so the list does not pass its scrolling on to an enclosing
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void hideLoading() {
        binding.refreshLayout.showError();
    }

    @Override
    public void showList(List list) {
        // On null or empty input, the empty state is shown and the adapter keeps whatever items it
        // already had.
        if (list == null || list.size() == 0) {
            binding.refreshLayout.showEmpty();
            return;
        }
        adapter.replaceAll(list);
    }

    @Override
    public void complete() {
        binding.refreshLayout.showFinish();
    }

    @Override
    protected void initView() {
        adapter.setItemClickListener((view, position) -> {
        });
        // Tapping the empty-state image opens HSearchActivity.
        binding.emptyImage.setOnClickListener(this::onSearchClick);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The adapter is built here, and initView dereferences it, so this must run first.
        setupRecyclerView();
    }

    @Override
    protected void loadData() {
        // The superclass step runs first; the refresh layout then shows loading until one of the
        // view callbacks replaces that state.
        super.loadData();
        binding.refreshLayout.showLoading();
        // The gender is read on every load, so a change made in settings applies on the next load.
        // The presenter receives the literal "female" or "male".
        boolean isFemale = HReadSettingManager.getInstance().isFemale();
        presenter.loadDiscover(isFemale ? "female" : "male");
    }

    @Override
    protected DiscoverActions createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated detached from container; the fragment machinery attaches the returned root.
        binding = RefreshImageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
