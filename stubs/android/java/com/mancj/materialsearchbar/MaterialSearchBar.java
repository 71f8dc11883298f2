/*
 * Stands in for the MaterialSearchBar library (com.mancj.materialsearchbar), which no registry
 * serves: only the members the app calls.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

/**
 * A search field on a card: what is typed reaches the text watchers, and getText() reads it.
 */
public class MaterialSearchBar extends CardView {

    /**
     * The bar's search-action listener. The app's listener implements none of the library's
     * callbacks, so this one declares none and the bar has nothing to report to it.
     */
    public interface OnSearchActionListener {
    }

    private final EditText searchEdit;
    private OnSearchActionListener onSearchActionListener;

    /**
     * Only a plain single-line EditText is built, and attrs go only to CardView, so the bar's own
     * XML attributes such as mt_hint are not read, unlike the library, which applies them and adds
     * its search and navigation icons.
     */
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        onSearchActionListener = listener;
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setCardViewElevation(int elevation) {
        setCardElevation(elevation);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }
}
