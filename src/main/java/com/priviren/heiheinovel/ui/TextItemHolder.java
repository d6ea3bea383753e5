/*
 * Row delegate for ItemTextBinding rows: bind casts the item to a String and shows it in the
 * normal font colour, and highlight switches that text to R.color.novel_standard.
 */
package com.priviren.heiheinovel.ui;

import databinding.ItemTextBinding;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;

public class TextItemHolder extends BaseItemHolder {
    private ItemTextBinding binding;

    @Override
    public void setBinding(ViewBinding binding) {
        this.binding = (ItemTextBinding) binding;
    }

    @Override
    public void bind(Object item, int position) {
        String text = (String) item;
        showText(text, position);
    }

    public void showText(String text, int position) {
        binding.textView.setText(text);
        // Resetting the colour on every bind undoes a highlight left over from a recycled row.
        binding.textView.setTextColor(getContext().getResources().getColor(R.color.novel_standard_font));
    }

    public void highlight() {
        binding.textView.setTextColor(getContext().getResources().getColor(R.color.novel_standard));
    }
}
