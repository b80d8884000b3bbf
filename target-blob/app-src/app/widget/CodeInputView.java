package app.widget;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.kit.UiComponents;
import app.ui2.PhoneNumberWatcher;
import com.evdador.android.R;
import kotlin.jvm.functions.Function1;

/**
 * The verification code field: six boxes that show the digits over a hidden input. The input's
 * watcher (PhoneNumberWatcher) keeps at most six digits and hands each result to settings.
 */
public final class CodeInputView extends FrameLayout {

    public final AppCompatEditText input;

    /** Gets the code after every edit. */
    public final Function1 settings;

    /** Set while the watcher writes the filtered text back, so it turns its own change away. */
    public boolean lightOverlay;

    public final TextView[] boxes = new TextView[6];

    public CodeInputView(Context context, Function1 settings) {
        super(context);
        this.settings = settings;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(0);
        for (int i = 0; i < this.boxes.length; i++) {
            TextView box = UiComponents.createText(context, "", 22.0f, R.color.text_primary, true);
            // 17 is Gravity.CENTER.
            box.setGravity(17);
            box.setBackground(UiComponents.createFieldBackground(context, false));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0f);
            params.setMarginStart(i == 0 ? 0 : UiComponents.dpToPx(context, 8));
            row.addView(box, params);
            this.boxes[i] = box;
        }
        addView(row, new FrameLayout.LayoutParams(-1, -1));
        AppCompatEditText editText = new AppCompatEditText(context, null, 0);
        editText.setContentDescription("验证码");
        // Input type 2 is TYPE_CLASS_NUMBER.
        editText.setInputType(2);
        editText.setAlpha(0.0f);
        editText.addTextChangedListener(new PhoneNumberWatcher(this, editText));
        this.input = editText;
        // A 1 x 1 px input: taps land on the boxes, whose click focuses it.
        addView(editText, new FrameLayout.LayoutParams(1, 1));
    }

    public final String getCode() {
        Editable text = this.input.getText();
        return text != null ? text.toString() : "";
    }

    public final void showCode(String code) {
        for (int i = 0; i < this.boxes.length; i++) {
            this.boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public final void focusInput() {
        this.input.requestFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.showSoftInput(this.input, 0);
        }
    }
}
