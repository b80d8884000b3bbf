package app.ui2;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.TextView;

import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/** 可拖拽排序的网格。 */
public final class DraggableTileGrid extends GridLayout {
   /**
    * Height in dp; it is converted to pixels once per tile in setItems.
    */
   public final int tileHeight;
   public final Function1 labelProvider;
   public final Function1 onOrderChanged;
   public final Function2 tileBinder;
   /**
    * Replaced wholesale by setItems. It stays the empty list until setItems is first called, so a
    * new grid shows no tiles.
    */
   public List items;
   /**
    * A tile whose item equals this one is drawn at half opacity when the tiles are rebuilt.
    */
   public Object selectedItem;

   /** 可拖拽排序的网格。
    * @param label 标签提供器
    * @param onMove 顺序变更后的回调，参数为新的列表
    * @param bindTile 对每个格子视图及其条目的额外绑定
    */
   public DraggableTileGrid(final DetailActivity context, final int columns, final int tileHeight, final Function1 label, final Function1 onMove, final Function2 bindTile) {
      super(context);
      this.tileHeight = tileHeight;
      this.labelProvider = label;
      this.onOrderChanged = onMove;
      this.tileBinder = bindTile;
      this.items = CollectionsKt.emptyList();
      this.setColumnCount(columns);
      // 0 is LAYOUT_DIRECTION_LTR. It pins the column order so that tile positions match list
      // indices regardless of locale.
      this.setLayoutDirection(0);
      this.setOnDragListener(new DragListener(this));
   }

   /**
    * Drops every tile and rebuilds one tile per item in list order, so each call does a full
    * rebuild.
    */
   public final void setItems(final List values) {
      Intrinsics.checkNotNullParameter(values, "values");
      this.items = CollectionsKt.toList(values);
      this.removeAllViews();
      int index = 0;

      for(Object item : this.items) {
         // itemIndex is zero-based. After this line index is one-based and is used for the spoken
         // position, e.g. "label，1/3，…".
         int itemIndex = index++;
         if (itemIndex < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         String label = (String)this.labelProvider.invoke(item);
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         // A single-column grid uses 15sp text; wider grids use 19sp.
         TextView tile = UiComponents.createStyledText(context, label, this.getColumnCount() == 1 ? 15.0F : 19.0F, 0, 12);
         tile.setGravity(17);
         tile.setMaxLines(1);
         Context tileContext = tile.getContext();
         Intrinsics.checkNotNullExpressionValue(tileContext, "getContext(...)");
         tile.setBackground(UiComponents.buildBackgroundWithDefaults(tileContext, 8, R.color.surface_tint, null, 12));
         tile.setContentDescription(label + "，" + index + "/" + this.items.size() + "，长按拖动调整顺序");
         tile.setFocusable(true);
         tile.setAlpha(Intrinsics.areEqual(item, this.selectedItem) ? 0.5F : 1.0F);
         tile.setOnLongClickListener(new DragStartListener(tile, label, this, item));
         tile.setAccessibilityDelegate(new MoveAccessibilityDelegate(itemIndex, this, item));
         this.tileBinder.invoke(tile, item);
         // Row is itemIndex / columns and column is itemIndex % columns. With 3 columns, item 4
         // lands at row 1, column 1. Column weight 1 with width 0 splits the row width equally.
         GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(itemIndex / this.getColumnCount()), GridLayout.spec(itemIndex % this.getColumnCount(), 1.0F));
         params.width = 0;
         Context heightContext = this.getContext();
         Intrinsics.checkNotNullExpressionValue(heightContext, "getContext(...)");
         params.height = UiComponents.dpToPx(heightContext, this.tileHeight);
         Context leftContext = this.getContext();
         Intrinsics.checkNotNullExpressionValue(leftContext, "getContext(...)");
         int left = UiComponents.dpToPx(leftContext, 2);
         Context topContext = this.getContext();
         Intrinsics.checkNotNullExpressionValue(topContext, "getContext(...)");
         int top = UiComponents.dpToPx(topContext, 3);
         Context rightContext = this.getContext();
         Intrinsics.checkNotNullExpressionValue(rightContext, "getContext(...)");
         int right = UiComponents.dpToPx(rightContext, 2);
         Context bottomContext = this.getContext();
         Intrinsics.checkNotNullExpressionValue(bottomContext, "getContext(...)");
         params.setMargins(left, top, right, UiComponents.dpToPx(bottomContext, 3));
         this.addView(tile, params);
      }

   }

   /**
    * Returns false and fires no callback when either index is out of range or the two indices are
    * equal.
    */
   public final boolean moveItem(final int fromIndex, final int toIndex) {
      if (fromIndex >= 0 && fromIndex < this.items.size() && toIndex >= 0 && toIndex < this.items.size() && fromIndex != toIndex) {
         ArrayList moved = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) this.items);
         // toIndex counts positions after the removal: moving 0→2 in [A,B,C] gives [B,C,A].
         moved.add(toIndex, moved.remove(fromIndex));
         this.setItems(moved);
         // Runs after setItems, so the tiles already show the new order when the callback sees it.
         this.onOrderChanged.invoke(moved);
         return true;
      } else {
         return false;
      }
   }
}
