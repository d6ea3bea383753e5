/*
 * Fills one discover book row from a book object: its title, intro, an author and category line,
 * and a cover image loaded with Glide. setBinding must run before bind, because bindBook reads the
 * binding field it stores.
 */
package com.priviren.heiheinovel.ui;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HDiscoverInfo;

import app.ui.binding.DiscoverBookBinding;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.TextUtil;

public class DiscoverBookHolder extends BaseItemHolder {

    private DiscoverBookBinding binding;

    @Override
    public void setBinding(ViewBinding binding) {
        this.binding = (DiscoverBookBinding) binding;
    }

    @Override
    public void bind(Object item, int position) {
        // The item must be a discover book; any other type fails this cast with
        // ClassCastException.
        bindBook((HDiscoverInfo.MixData.BooksBean.Book) item, position);
    }

    public void bindBook(HDiscoverInfo.MixData.BooksBean.Book book, int position) {
        binding.bookTitle.setText(TextUtil.convert(book.getTitle()));
        binding.bookIntro.setText(TextUtil.convert(book.getIntro()));
        // The author and category are joined by a middle dot, for example "Author · Fantasy"; a
        // null part appears as the text null through string concatenation.
        binding.bookAuthor.setText(TextUtil.convert(book.getAuthor() + " \u00b7 " + book.getCategory()));
        // Cleared on every bind so no label from an earlier book stays on this row.
        binding.bookLabel.setText("");
        // The loading drawable shows until the cover arrives, the error drawable shows if the load
        // fails, and the image is center-cropped to fill the cover view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.novel_cover_loading)
                .error(R.drawable.novel_cover_error)
                .centerCrop();
        Glide.with(getContext())
                .load(book.getCover())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bookCover);
    }
}
