package overlay;

import android.content.Context;
import android.widget.TextView;

import com.evdador.android.R;

import model.AiPosition;

/**
 * One line under the AI position chooser that says where the suggestions will show.
 */
public final class ChangeListener extends TextView {
    public ChangeListener(Context context) {
        super(context);
        setTextSize(12.0f);
        setTextColor(context.getColor(R.color.text_secondary));
    }

    public final void showPosition(AiPosition position) {
        setText(position == AiPosition.RIGHT_SIDE ? "AI 提示显示在屏幕右侧，不遮挡出牌按钮。" : "AI 提示显示在出牌按钮上方。");
    }
}
