/*
 * Shows one mixed discover section: a titled block with a large first book and four smaller books
 * below it, each opening the book's detail screen when tapped. setBinding gathers the title,
 * author, cover and container views of the four small slots into parallel lists, once per view.
 * Binding can then fill slot i-1 from book i in a loop. Covers load through Glide with loading and
 * error drawables.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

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

import databinding.DiscoverBooksBinding;
import util.TextUtil;

public class DiscoverMixHolder extends BaseItemHolder {
    private DiscoverBooksBinding itemBinding;
    /**
     * The four lists run in parallel: index 0 is slot 1 in each list, and index 3 is slot 4.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> authorViews = new ArrayList<>();
    private final List<ImageView> coverViews = new ArrayList<>();
    private final List<LinearLayout> containerViews = new ArrayList<>();

    /**
     * Starts the book detail screen with the tapped book's id.
     */
    private void openFirstBook(HDiscoverInfo.MixData.BooksBean.Book book, View view) {
        HBookInfoActivity.start(getContext(), book.getBid());
    }

    private void openBook(HDiscoverInfo.MixData.BooksBean.Book book, View view) {
        HBookInfoActivity.start(getContext(), book.getBid());
    }

    @Override
    public void setBinding(ViewBinding binding) {
        itemBinding = (DiscoverBooksBinding) binding;
        // Order matters: title1 to title4 land at indexes 0 to 3, which matches the loop in
        // showMixData.
        titleViews.add(itemBinding.title1);
        titleViews.add(itemBinding.title2);
        titleViews.add(itemBinding.title3);
        titleViews.add(itemBinding.title4);
        authorViews.add(itemBinding.author1);
        authorViews.add(itemBinding.author2);
        authorViews.add(itemBinding.author3);
        authorViews.add(itemBinding.author4);
        coverViews.add(itemBinding.cover1);
        coverViews.add(itemBinding.cover2);
        coverViews.add(itemBinding.cover3);
        coverViews.add(itemBinding.cover4);
        containerViews.add(itemBinding.book1);
        containerViews.add(itemBinding.book2);
        containerViews.add(itemBinding.book3);
        containerViews.add(itemBinding.book4);
    }

    @Override
    public void bind(Object o, int position) {
        showMixData((HDiscoverInfo.MixData.BooksBean) o, position);
    }

    public void showMixData(HDiscoverInfo.MixData.BooksBean booksBean, int position) {
        itemBinding.sectionTitle.setText(TextUtil.convert(booksBean.getTitle()));
        // The book list must hold at least five entries: index 0 for the large slot and 1 to 4 for
        // the small ones. With fewer, get throws IndexOutOfBoundsException.
        HDiscoverInfo.MixData.BooksBean.Book book = booksBean.getBookList().get(0);
        itemBinding.firstTitle.setText(TextUtil.convert(book.getTitle()));
        itemBinding.firstIntro.setText(TextUtil.convert(book.getIntro()));
        itemBinding.firstAuthor.setText(TextUtil.convert(book.getAuthor()));
        itemBinding.firstExtra.setText("");
        Glide.with(getContext())
                .load(book.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.novel_cover_loading).error(R.drawable.novel_cover_error).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemBinding.firstCover);
        // Click listeners are replaced on every bind, so a reused row opens the book it now shows.
        itemBinding.firstBook.setOnClickListener(v -> openFirstBook(book, v));
        // Books 1 to 4 fill the four smaller slots
        for (int i = 1; i < 5; i++) {
            // Book i goes to slot i-1: book 1 fills title1, author1, cover1 and book1, and book 4
            // fills the fourth set.
            HDiscoverInfo.MixData.BooksBean.Book nextBook = booksBean.getBookList().get(i);
            titleViews.get(i - 1).setText(TextUtil.convert(nextBook.getTitle()));
            authorViews.get(i - 1).setText(TextUtil.convert(nextBook.getAuthor()));
            Glide.with(getContext())
                    .load(nextBook.getCover())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.novel_cover_loading)
                            .error(R.drawable.novel_cover_error)
                            .centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(coverViews.get(i - 1));
            // nextBook is a new variable on each pass, so each lambda captures its own book and
            // not the last one.
            containerViews.get(i - 1).setOnClickListener(v -> openBook(nextBook, v));
        }
    }
}
