/*
 * Shows one bookshelf entry and keeps it in step with shelf edit mode through the app's EventBus.
 * setBinding stores the binding and subscribes to edit-status and select-all events, which are
 * handled on the main thread. bind fills the cover, title, subtitle, last chapter, author and
 * update badge from an HBookInfo. The edit flag and the last bound book are shared between the
 * bind path and the event handlers.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HEditSelectAllEvent;
import com.priviren.heiheinovel.model.HShelfEditStatusEvent;

import databinding.ShelfBookItemBinding;
import util.EventBus;
import util.TextUtil;

public class ShelfBookHolder extends BaseItemHolder {

    private ShelfBookItemBinding itemBinding;
    /**
     * Set only by edit-status events; select-all events are ignored while it is false.
     */
    private boolean editMode = false;
    /**
     * The last book bound. The edit-status handler reads it to decide whether the badge comes
     * back.
     */
    private HBookInfo bookInfo;
    /**
     * Holds both event subscriptions for this row; clear disposes them but leaves the container
     * usable.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Entering edit mode swaps the update badge for the select icon, leaving it brings back the
     * badge of a book with new chapters; either resets the icon to its first image.
     */
    private void onShelfEditStatus(HShelfEditStatusEvent event) {
        editMode = event.editable;
        itemBinding.selectIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The badge shows only outside edit mode and only for an updated book; editing, or a book
        // with no update, gives GONE.
        itemBinding.updateBadge.setVisibility(editMode || !bookInfo.isUpdate() ? View.GONE : View.VISIBLE);
        itemBinding.selectIcon.setImageResource(R.drawable.ic_select_normal);
        // The tag keeps the id of the shown drawable, so the current selection can be read back
        // from the view.
        itemBinding.selectIcon.setTag(R.drawable.ic_select_normal);
    }

    private void onSelectAllEvent(HEditSelectAllEvent event) {
        if (editMode) {
            if (event.select) {
                itemBinding.selectIcon.setImageResource(R.drawable.ic_select_checked);
                itemBinding.selectIcon.setTag(R.drawable.ic_select_checked);
            } else {
                itemBinding.selectIcon.setImageResource(R.drawable.ic_select_normal);
                itemBinding.selectIcon.setTag(R.drawable.ic_select_normal);
            }
        }
    }

    /**
     * The list leaving the window (its screen or tab is gone) ends this row's event subscriptions.
     */
    @Override
    public View createView(ViewGroup viewGroup) {
        // The listener is on the parent list, not on the row. The row's subscriptions end only
        // when the whole list detaches, and a row scrolled out of view keeps them.
        viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                subscriptions.clear();
            }
        });
        // Runs before setBinding: onCreateViewHolder calls createView first, and ItemViewHolder
        // passes the binding afterwards.
        return super.createView(viewGroup);
    }

    @Override
    public void setBinding(ViewBinding binding) {
        itemBinding = (ShelfBookItemBinding) binding;
        // Both events are observed from setBinding until the list leaves the window.
        subscriptions.add(EventBus.getDefault()
                .toObservable(HShelfEditStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hShelfEditStatusEvent -> onShelfEditStatus((HShelfEditStatusEvent) hShelfEditStatusEvent)));
        subscriptions.add(EventBus.getDefault()
                .toObservable(HEditSelectAllEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hEditSelectAllEvent -> onSelectAllEvent((HEditSelectAllEvent) hEditSelectAllEvent)));
    }

    @Override
    public void bind(Object o, int position) {
        showBookInfo((HBookInfo) o, position);
    }

    public void showBookInfo(HBookInfo bookInfo, int position) {
        this.bookInfo = bookInfo;
        // Local books get a fixed local cover drawable. Other books load their cover URL with a
        // placeholder, an error image and a cross-fade.
        if (bookInfo.isLocal()) {
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(getContext())
                    .load(R.drawable.shelf_cover_local)
                    .apply(requestOptions)
                    .into(itemBinding.cover);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.novel_cover_error)
                    .error(R.drawable.shelf_cover_error)
                    .centerCrop();
            Glide.with(getContext())
                    .load(bookInfo.getCover())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemBinding.cover);
        }
        itemBinding.title.setText(bookInfo.getTitle());
        if (!bookInfo.isLocal()) {
            // Online books show their update text followed by a colon; local books show a
            // reading-progress label instead.
            itemBinding.subtitle.setText(bookInfo.getUpdated() + ":");
            itemBinding.subtitle.setVisibility(View.VISIBLE);
        } else {
            itemBinding.subtitle.setText(TextUtil.convert("阅读进度:"));
        }
        itemBinding.lastChapter.setText(bookInfo.getLastChapter());
        itemBinding.author.setText(bookInfo.getAuthor());
        if (bookInfo.isUpdate()) {
            itemBinding.updateBadge.setVisibility(View.VISIBLE);
        } else {
            itemBinding.updateBadge.setVisibility(View.GONE);
        }
    }
}
