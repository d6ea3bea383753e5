/*
 * Binds a discover section that has eight book slots, each a layout with a title, an author and a
 * cover. setBinding gathers the slot views into four parallel lists. bindBooks then hides every
 * slot, shows eight or four of them depending on the book count, and gives each shown slot a click
 * listener that opens that book's details by bid. The section title is always set from the
 * BooksBean, and all text passes through TextUtil.convert.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.model.HDiscoverInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.DiscoverMixBinding;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.TextUtil;

/**
 * Holder for a mixed discover section with eight fixed book slots. The four lists keep the slot
 * views in the same index order.
 */
public class DiscoverGridHolder extends BaseItemHolder {

    /**
     * Set in setBinding and read by bindBooks, so setBinding must come first.
     */
    private DiscoverMixBinding binding;

    /**
     * These four raw lists hold TextView, ImageView and LinearLayout entries and are cast back at
     * each use; index 0 to 7 stands for slot 1 to 8.
     */
    private final List titleViews = new ArrayList();
    private final List authorViews = new ArrayList();
    private final List coverViews = new ArrayList();
    private final List itemLayouts = new ArrayList();

    /**
     * Both row handlers open the book details screen for the book's bid; only their names differ.
     */
    private void onFirstRowBookClick(HDiscoverInfo.MixData.BooksBean.Book book, View view) {
        // Uses the holder's context; the view argument is not read.
        HBookInfoActivity.start(getContext(), book.getBid());
    }

    private void onSecondRowBookClick(HDiscoverInfo.MixData.BooksBean.Book book, View view) {
        HBookInfoActivity.start(getContext(), book.getBid());
    }

    /**
     * Fills slots 1 to 8 in order, so index i of every list refers to the same slot. Entries are
     * appended and never cleared, so this is expected once per holder.
     */
    @Override
    public void setBinding(ViewBinding binding) {
        // A binding of another type throws ClassCastException before any list is filled.
        this.binding = (DiscoverMixBinding) binding;
        titleViews.add(this.binding.bookTitle1);
        titleViews.add(this.binding.bookTitle2);
        titleViews.add(this.binding.bookTitle3);
        titleViews.add(this.binding.bookTitle4);
        titleViews.add(this.binding.bookTitle5);
        titleViews.add(this.binding.bookTitle6);
        titleViews.add(this.binding.bookTitle7);
        titleViews.add(this.binding.bookTitle8);
        authorViews.add(this.binding.bookAuthor1);
        authorViews.add(this.binding.bookAuthor2);
        authorViews.add(this.binding.bookAuthor3);
        authorViews.add(this.binding.bookAuthor4);
        authorViews.add(this.binding.bookAuthor5);
        authorViews.add(this.binding.bookAuthor6);
        authorViews.add(this.binding.bookAuthor7);
        authorViews.add(this.binding.bookAuthor8);
        coverViews.add(this.binding.bookCover1);
        coverViews.add(this.binding.bookCover2);
        coverViews.add(this.binding.bookCover3);
        coverViews.add(this.binding.bookCover4);
        coverViews.add(this.binding.bookCover5);
        coverViews.add(this.binding.bookCover6);
        coverViews.add(this.binding.bookCover7);
        coverViews.add(this.binding.bookCover8);
        itemLayouts.add(this.binding.bookLayout1);
        itemLayouts.add(this.binding.bookLayout2);
        itemLayouts.add(this.binding.bookLayout3);
        itemLayouts.add(this.binding.bookLayout4);
        itemLayouts.add(this.binding.bookLayout5);
        itemLayouts.add(this.binding.bookLayout6);
        itemLayouts.add(this.binding.bookLayout7);
        itemLayouts.add(this.binding.bookLayout8);
    }

    @Override
    public void bind(Object item, int position) {
        // The item must be a HDiscoverInfo.MixData.BooksBean; the position is passed on, but
        // bindBooks does not use it.
        bindBooks((HDiscoverInfo.MixData.BooksBean) item, position);
    }

    public void bindBooks(final HDiscoverInfo.MixData.BooksBean booksBean, int position) {
        // The section title is set even when too few books leave every slot hidden.
        binding.sectionTitle.setText(TextUtil.convert(booksBean.getTitle()));

        // All eight slots are hidden first, so a recycled holder never shows books from an earlier
        // section.
        for (int i = 0; i < 8; i++) {
            ((LinearLayout) itemLayouts.get(i)).setVisibility(View.GONE);
        }

        // Eight books are shown when available, otherwise four; fewer than four shows none
        int bookCount = booksBean.getBookList().size();
        // Only the first eight books are used. A list of 11 shows eight and ignores three.
        if (bookCount >= 8) {
            // Slot i shows book i, so the slots follow the order of the BooksBean list.
            for (int i = 0; i < 8; i++) {
                ((LinearLayout) itemLayouts.get(i)).setVisibility(View.VISIBLE);
                // Final so that the click listener captures this slot's own book.
                final HDiscoverInfo.MixData.BooksBean.Book book =
                        (HDiscoverInfo.MixData.BooksBean.Book) booksBean.getBookList().get(i);
                ((TextView) titleViews.get(i)).setText(TextUtil.convert(book.getTitle()));
                ((TextView) authorViews.get(i)).setText(TextUtil.convert(book.getAuthor()));
                // Cover options are built anew for each slot: a loading placeholder, an error
                // drawable on failure, and a center crop.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.novel_cover_loading)
                        .error(R.drawable.novel_cover_error)
                        .centerCrop();
                // Each cover loads with a cross-fade into slot i's ImageView, cast from
                // coverViews.
                Glide.with(getContext())
                        .load(book.getCover())
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) coverViews.get(i));
                ((LinearLayout) itemLayouts.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks in the eight-book layout go through onFirstRowBookClick, which
                        // opens the book details by bid.
                        onFirstRowBookClick(book, v);
                    }
                });
            }
            // Returning here stops the four-book branch from writing over slots 1 to 4 a second
            // time.
            return;
        }

        // Four to seven books fill only the first four slots. With 6 books, slots 5 to 8 stay
        // hidden.
        if (bookCount >= 4) {
            // Slots 1 to 4 take books 0 to 3, whether the list holds 4 or 7 books.
            for (int i = 0; i < 4; i++) {
                ((LinearLayout) itemLayouts.get(i)).setVisibility(View.VISIBLE);
                // Final for the same reason as in the eight-book branch: each listener keeps the
                // book of its own slot.
                final HDiscoverInfo.MixData.BooksBean.Book book =
                        (HDiscoverInfo.MixData.BooksBean.Book) booksBean.getBookList().get(i);
                ((TextView) titleViews.get(i)).setText(TextUtil.convert(book.getTitle()));
                ((TextView) authorViews.get(i)).setText(TextUtil.convert(book.getAuthor()));
                // The same placeholder, error drawable and center crop as in the eight-book
                // branch.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.novel_cover_loading)
                        .error(R.drawable.novel_cover_error)
                        .centerCrop();
                Glide.with(getContext())
                        .load(book.getCover())
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) coverViews.get(i));
                ((LinearLayout) itemLayouts.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The four-book layout uses onSecondRowBookClick, which opens the book
                        // details by bid in the same way.
                        onSecondRowBookClick(book, v);
                    }
                });
            }
        }
    }
}
