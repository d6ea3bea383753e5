/*
 * Takes a DiscoverBookBinding and, for each HSearchBook.Book item, writes the converted title, the
 * intro and the "author · category" text, clears the label and loads the cover. Its cover options
 * are the same as those of the other book rows.
 */
package com.priviren.heiheinovel.ui;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HSearchBook;

import app.ui.binding.DiscoverBookBinding;
import util.TextUtil;

/**
 * Binds one search hit: title, intro, author with category, and cover.
 */
public class SearchBookHolder extends BaseItemHolder {

    private DiscoverBookBinding binding;

    @Override
    public void setBinding(ViewBinding binding) {
        this.binding = (DiscoverBookBinding) binding;
    }

    @Override
    public void bind(Object item, int position) {
        bindBook((HSearchBook.Book) item, position);
    }

    public void bindBook(HSearchBook.Book book, int position) {
        binding.bookTitle.setText(TextUtil.convert(book.getTitle()));
        binding.bookIntro.setText(TextUtil.convert(book.getIntro()));
        // Joined with a middle dot before conversion, so "A" and "B" become "A · B"; through
        // string concatenation, a null author or category shows as "null".
        binding.bookAuthor.setText(TextUtil.convert(book.getAuthor() + " \u00b7 " + book.getCategory()));
        // Cleared on every bind so a reused row drops any earlier label.
        binding.bookLabel.setText("");
        // A placeholder while loading, an error drawable on failure, a center crop, and a
        // cross-fade in.
        Glide.with(getContext())
                .load(book.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.novel_cover_loading)
                        .error(R.drawable.novel_cover_error)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bookCover);
    }
}
