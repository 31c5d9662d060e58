package emojitext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The emoji text watcher of an EditText (emoji2). No emoji data is loaded here, so typed text is
 * left as it is.
 */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
