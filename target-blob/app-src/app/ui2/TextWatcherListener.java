package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.builders.ScreenBuilder;

/**
 * Passes the full text to the listener after every change. The before-change and on-change
 * callbacks do nothing.
 */
public final class TextWatcherListener implements TextWatcher {
    public final ScreenBuilder listener;

    public TextWatcherListener(ScreenBuilder listener) {
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable it) {
        ScreenBuilder screenBuilder = this.listener;
        // A null Editable is passed on as an empty string, so the listener never receives null.
        String text = it != null ? it.toString() : null;
        if (text == null) {
            text = "";
        }
        screenBuilder.invoke(text);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
