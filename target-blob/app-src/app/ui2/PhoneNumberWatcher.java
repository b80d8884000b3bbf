package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import app.coroutines.sync.ViewBuilder;
import app.widget.CodeInputView;
import kotlin.text.StringsKt;

/**
 * Filters the field to digits, keeps the first 6 (StringsKt.take), and writes the result back.
 */
public final class PhoneNumberWatcher implements TextWatcher {

    public final CodeInputView formatState;
    public final AppCompatEditText editor;

    public PhoneNumberWatcher(CodeInputView predictionOverlayView, AppCompatEditText editField) {
        this.formatState = predictionOverlayView;
        this.editor = editField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Ignore the change made by setText below
        if (formatState.lightOverlay) return;
        String source = editable != null ? editable.toString() : null;
        // A null Editable is treated as empty text.
        if (source == null) {
            source = "";
        }
        StringBuilder filteredPhone = new StringBuilder();
        for (int index = 0; index < source.length(); index++) {
            char character = source.charAt(index);
            if (Character.isDigit(character)) {
                filteredPhone.append(character);
            }
        }
        String truncatedPhone = StringsKt.take(filteredPhone.toString(), 6);
        String currentEditableText = editable != null ? editable.toString() : null;
        String currentText = currentEditableText != null ? currentEditableText : "";
        // Rewrites only when the text differs. setText re-enters this watcher, which the flag
        // turns away, and the cursor then moves to the end.
        if (!truncatedPhone.equals(currentText)) {
            formatState.lightOverlay = true;
            editor.setText(truncatedPhone);
            editor.setSelection(truncatedPhone.length());
            formatState.lightOverlay = false;
        }
        // Because the re-entrant call returns early, these run once per edit, with the final text.
        formatState.showCode(truncatedPhone);
        ((ViewBuilder) formatState.settings).invoke(truncatedPhone);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
