package overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;
import com.evdador.android.capture.ScreenCaptureService;

import app.capture.tasks.ServiceSupplier;
import app.coroutines.context.ContextFoldOp;
import app.payment.PreferenceStore;
import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import model.AiPosition;
import model.CardOrder;
import model.CounterMode;
import tracking.state.TrackingSnapshot;

public final class TrackerOverlay {
   public static final Typeface mediumTypeface;
   public static final PathInterpolator enterInterpolator;
   public static final PathInterpolator exitInterpolator;
   public final ServiceSupplier repository;
   public final service.OverlayController windowController;
   public final Context context;
   public final SharedPreferences positionPrefs;
   public final SharedPreferences settingsPrefs;
   public final Handler handler;
   public final boolean lightTheme;
   public final float density;
   public final PreferenceStore dataStore;
   public TrackingSnapshot snapshot;
   public SupertrackerPanel table;
   public CounterMode rules;
   public CardOrder cardOrder;
   public boolean manualReset;
   public boolean autoSnap;
   public LayoutMode layoutMode;
   public boolean collapsed;
   public boolean shown;
   public boolean animating;
   public boolean isRtl;
   public String filter;
   public ApiClient hideNotice;
   public ValueAnimator animator;
   public final OverlayController adviceOverlay;
   public final OrderRecord listener;
   public final LinearLayout rootLayout;
   public final LinearLayout contentContainer;
   public final FrameLayout contentFrame;
   public final TextView usageNoticeView;
   public final TextView captureInterferenceView;
   public final ImageButton collapseButton;
   public final ImageButton expandButton;
   public final WindowManager.LayoutParams panelParams;
   public final WindowManager.LayoutParams buttonParams;

   public TrackerOverlay(ScreenCaptureService service, ServiceSupplier repository, service.OverlayController windowController) {
      super();
      this.repository = repository;
      this.windowController = windowController;
      Context appContext = service.getApplicationContext();
      this.context = appContext;
      this.positionPrefs = appContext.getSharedPreferences("overlay_position", 0);
      this.settingsPrefs = appContext.getSharedPreferences("tracker_settings", 0);
      this.handler = new Handler(appContext.getMainLooper());
      boolean light = this.settingsPrefs.getBoolean("light_overlay", false);
      // The theme is read once; a change needs a new overlay instance.
      this.lightTheme = light;

      ThemePalette palette = light ? ThemePalette.LIGHT : ThemePalette.DARK;
      int shellColor = palette.background;
      int strokeColor = palette.stroke;
      int accentColor = palette.accent;
      this.dataStore = new PreferenceStore(appContext, 1);
      this.rules = this.dataStore.getCounterMode();
      this.cardOrder = new CardOrder(
         this.dataStore.readOrderedList("card_order", CardOrder.DEFAULT_CARD_ORDER, new ContextFoldOp(4)),
         this.dataStore.getSeatOrder(),
         this.dataStore.prefs.getBoolean("hide_self_plays", false)
      );
      this.manualReset = this.settingsPrefs.getBoolean("manual_reset", false);
      this.autoSnap = this.settingsPrefs.getBoolean("auto_snap_overlay", true);
      float scale = (float) appContext.getResources().getDisplayMetrics().density;
      this.density = scale;
      // The layout mode is chosen once from the widest panel, in dp. Example at density 2.75 on a
      // 1080 px screen: 1080 − 44 = 1036 px, within 880..1760, and 1036 / 2.75 ≈ 377 dp < 600, so
      // TWO_ROW.
      this.layoutMode = MathKt.roundToInt(this.getMaxPanelWidth() / scale) < 600 ? LayoutMode.TWO_ROW : LayoutMode.ONE_ROW;
      this.collapsed = this.positionPrefs.getBoolean("collapsed", false);
      this.adviceOverlay = new OverlayController(appContext, windowController, this.dataStore.getAiRecommendationPosition());
      this.listener = new OrderRecord(this);
      LinearLayout root = new LinearLayout(appContext);
      root.setOrientation(0);
      root.setGravity(16);
      root.setPadding(this.dp(3), this.dp(3), this.dp(3), this.dp(3));
      root.setBackgroundColor(0);
      root.setClipChildren(false);
      root.setClipToPadding(false);
      root.setContentDescription("超级记牌器悬浮窗");
      ImageButton toggleButton = new ImageButton(appContext);
      toggleButton.setImageResource(this.collapsed ? R.drawable.ic_overlay_expand : R.drawable.ic_overlay_collapse);
      toggleButton.setColorFilter(accentColor);
      toggleButton.setBackground(this.createBackground(shellColor, 6, strokeColor));
      toggleButton.setElevation((float) this.dp(10));
      applyShadowFix(toggleButton);
      toggleButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      toggleButton.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
      toggleButton.setMinimumWidth(0);
      toggleButton.setMinimumHeight(0);
      // The button keeps its 48 dp slot in the row but is not drawn or announced; the separate
      // bubble window at buttonParams is placed over this slot.
      toggleButton.setVisibility(4);
      toggleButton.setImportantForAccessibility(2);
      LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(this.dp(48), this.getContentHeight());
      buttonLp.gravity = 16;
      toggleButton.setLayoutParams((ViewGroup.LayoutParams) buttonLp);
      toggleButton.setOnClickListener(new ClickListener2(this, 0));
      this.collapseButton = toggleButton;
      this.updateButtonDescription();
      ImageButton button = this.collapseButton;
      if (button == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
      root.addView((View) button);
      LinearLayout tableContainer = new LinearLayout(appContext);
      tableContainer.setOrientation(0);
      // The content row is kept left-to-right, so the table is not mirrored when the root flips
      // for RTL.
      tableContainer.setLayoutDirection(0);
      tableContainer.setBackground(this.createBackground(shellColor, 6, null));
      tableContainer.setForeground(this.createBackground(0, 6, strokeColor));
      tableContainer.setElevation((float) this.dp(10));
      applyShadowFix(tableContainer);
      tableContainer.setClipToOutline(true);
      tableContainer.setPivotX(0.0f);
      tableContainer.setContentDescription("记牌器内容");
      // Zero width with weight 1 lets the content fill whatever the button slot leaves.
      LinearLayout.LayoutParams tableLp = new LinearLayout.LayoutParams(0, -1, 1.0F);
      tableLp.setMarginStart(this.dp(3));
      tableContainer.setLayoutParams((ViewGroup.LayoutParams) tableLp);
      this.contentContainer = tableContainer;
      FrameLayout overlayContent = new FrameLayout(appContext);
      overlayContent.addView((View) this.createContentView(), new FrameLayout.LayoutParams(-1, -1));
      this.usageNoticeView = this.createNoticeView(light ? -987656 : -263962781, light ? -14671062 : -1, light ? 402653184 : 620756991, 4);
      overlayContent.addView((View) this.usageNoticeView, new FrameLayout.LayoutParams(-2, -2, 17));
      this.captureInterferenceView = this.createNoticeView(light ? -386403092 : -534764501, light ? -10333259 : -4606977, light ? -2141039691 : -2135313409, 5);
      overlayContent.addView((View) this.captureInterferenceView, new FrameLayout.LayoutParams(-1, -1));
      this.contentFrame = overlayContent;
      LinearLayout container = this.contentContainer;
      if (container == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentContainer");
         throw new KotlinNothingValueException();
      }
      container.addView((View) overlayContent, (ViewGroup.LayoutParams) (new LinearLayout.LayoutParams(0, -1, 1.0F)));
      container = this.contentContainer;
      if (container == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentContainer");
         throw new KotlinNothingValueException();
      }
      root.addView((View) container);
      this.rootLayout = root;
      ImageButton expandButtonView = new ImageButton(appContext);
      expandButtonView.setImageResource(this.collapsed ? R.drawable.ic_overlay_expand : R.drawable.ic_overlay_collapse);
      expandButtonView.setColorFilter(accentColor);
      expandButtonView.setBackground(this.createBackground(shellColor, 6, strokeColor));
      expandButtonView.setElevation((float) this.dp(10));
      applyShadowFix(expandButtonView);
      expandButtonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      expandButtonView.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
      expandButtonView.setMinimumWidth(0);
      expandButtonView.setMinimumHeight(0);
      expandButtonView.setClickable(true);
      expandButtonView.setFocusable(true);
      expandButtonView.setOnClickListener(new ClickListener2(this, 1));
      this.expandButton = expandButtonView;
      WindowManager.LayoutParams panelLp = new WindowManager.LayoutParams(this.getCurrentWidth(), this.getPanelHeight(), 2038, 264, -3);
      panelLp.gravity = 8388659;
      // With no saved position the panel starts 12 dp from the left and 96 dp from the top.
      panelLp.x = this.positionPrefs.getInt("x", this.dp(12));
      panelLp.y = this.positionPrefs.getInt("y", this.dp(96));
      this.panelParams = panelLp;
      WindowManager.LayoutParams buttonOverlayLp = new WindowManager.LayoutParams(this.dp(48), this.getContentHeight(), 2038, 264, -3);
      buttonOverlayLp.gravity = 8388659;
      this.buttonParams = buttonOverlayLp;
      this.setupDrag(this.expandButton);
      // Must run last: it reads panelParams, buttonParams and expandButton, which are all set just
      // above.
      this.updateBubbleAnchor();
   }

   public static void applyShadowFix(View itemAt) {
      // Shadow settings are applied only on API 28 and above.
      if (Build.VERSION.SDK_INT >= 28) {
         StyleUtils.applyViewAmbientShadow(itemAt);
         StyleUtils.applyViewSpotShadow(itemAt);
      }
   }

   public final void setRtl(boolean rtl, boolean resnap) {
      // Does nothing if the side is unchanged. resnap moves the bubble to the panel's new side at
      // once.
      if (this.isRtl != rtl) {
         LinearLayout root = this.rootLayout;
         root.setLayoutDirection(rtl ? 1 : 0);
         root.requestLayout();
         this.isRtl = rtl;
         if (resnap) {
            this.updateBubbleAnchor();
         }

         this.updateToggleIcon();
      }
   }

   public final void updateFilter(String text, String notice) {
      this.filter = text;
      SupertrackerPanel panel = this.table;
      if (panel == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("table");
         throw new KotlinNothingValueException();
      } else {
         panel.setQuotaText(text);
         // A null notice leaves any current notice untouched. A new one cancels the pending hide,
         // so the 3 s timer restarts from the latest notice.
         if (notice != null) {
            ApiClient pending = this.hideNotice;
            if (pending != null) {
               this.handler.removeCallbacks((Runnable) pending);
            }

            TextView noticeView = this.usageNoticeView;
            if (noticeView == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usageNoticeView");
               throw new KotlinNothingValueException();
            } else {
               noticeView.setText((CharSequence) notice);
               noticeView = this.usageNoticeView;
               if (noticeView == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usageNoticeView");
                  throw new KotlinNothingValueException();
               } else {
                  noticeView.setContentDescription((CharSequence) notice);
                  noticeView = this.usageNoticeView;
                  if (noticeView == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usageNoticeView");
                     throw new KotlinNothingValueException();
                  } else {
                     noticeView.setVisibility(0);
                     ApiClient hideTask = new ApiClient(this, 1);
                     this.handler.postDelayed((Runnable) hideTask, 3000L);
                     this.hideNotice = hideTask;
                  }
               }
            }
         }
      }
   }

   public final void snapToEdge() {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      WindowManager.LayoutParams buttonParams = this.buttonParams;
      // The side is chosen from the bubble's centre, and a centre exactly at mid-screen counts as
      // right. resnap is false because here the panel is derived from the bubble, not the other
      // way round.
      boolean rtl = (buttonParams.x + buttonParams.width / 2 >= metrics.widthPixels / 2);
      this.setRtl(rtl, false);
      WindowManager.LayoutParams panelParams = this.panelParams;
      if (rtl) {
         // Inverse of updateBubbleAnchor: this puts the bubble slot of the panel back under the
         // bubble.
         panelParams.x = buttonParams.x - panelParams.width + this.dp(3) + this.dp(48);
      } else {
         panelParams.x = buttonParams.x - this.dp(3);
      }

      panelParams.y = buttonParams.y - (this.getPanelHeight() - this.getContentHeight()) / 2;
      this.clampPanelPosition();
      this.relayout();
   }

   public final int getMaxPanelWidth() {
      int maxWidth = this.dp(640);
      int available = this.context.getResources().getDisplayMetrics().widthPixels - this.dp(16);
      int minWidth = this.dp(320);
      if (available < minWidth) {
         available = minWidth;
      }

      // Width is min(640 dp, max(screen − 16 dp, 320 dp)). On screens narrower than 336 dp the 320
      // dp floor can exceed the screen; clampPanelPosition then pins x to 0.
      return Math.min(maxWidth, available);
   }

   public final void cancelAnimation() {
      ValueAnimator current = this.animator;
      if (current != null) {
         // Listeners are removed before cancel(), because cancel() also reports the end to
         // listeners. Without this, the SnapListener of an interrupted snap would still apply its
         // stale target.
         current.removeAllListeners();
      }

      current = this.animator;
      if (current != null) {
         current.cancel();
      }

      this.animator = null;
   }

   public final void clampPanelPosition() {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      WindowManager.LayoutParams layoutParams = this.panelParams;
      // Math.max(0, ...) keeps the range non-empty when the panel is larger than the screen;
      // coerceIn throws if max < min. The panel is then pinned to 0.
      layoutParams.x = RangesKt.coerceIn(layoutParams.x, 0, Math.max(0, metrics.widthPixels - layoutParams.width));
      layoutParams.y = RangesKt.coerceIn(layoutParams.y, 0, Math.max(0, metrics.heightPixels - layoutParams.height));
   }

   public final LinearLayout createContentView() {
      Typeface panelTypeface = SupertrackerPanel.mediumTypeface;
      Context appContext = this.context;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
      LayoutMode layoutMode = this.layoutMode;
      ServiceSupplier repository = this.repository;
      boolean light = this.lightTheme;
      SupertrackerPanel panel = new SupertrackerPanel(appContext, light, layoutMode, repository);
      this.table = panel;

      // Every container of the panel becomes a drag handle for the whole overlay.
      for (Object container : panel.containers) {
         this.setupDrag((View) container);
      }

      SupertrackerPanel tablePanel = this.table;
      if (tablePanel != null) {
         tablePanel.getManualResetAction().setVisibility(this.manualReset ? 0 : 8);
         tablePanel = this.table;
         if (tablePanel != null) {
            tablePanel.setQuotaText(this.filter);
            SupertrackerPanel table = this.table;
            if (table != null) {
               TrackingSnapshot snap = this.snapshot;
               TrackingSnapshot entry = snap;
               if (snap == null) {
                  entry = new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303);
               }

               // Before the first snapshot arrives, the panel is bound to a default-built one, so
               // it never binds null.
               table.bind(entry, this.cardOrder, this.rules, entry.mode.handCards, entry.mode.landlordExtra);
               tablePanel = this.table;
               if (tablePanel == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("table");
                  throw new KotlinNothingValueException();
               } else {
                  return tablePanel.root;
               }
            }
         }
      }

      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("table");
      throw new KotlinNothingValueException();
   }

   /**
    * Notices start gone and show at most two lines, ending with an ellipsis.
    */
   public final TextView createNoticeView(int color, int textColor, int strokeColor, int elevation) {
      TextView view = new TextView(this.context);
      view.setTextColor(textColor);
      view.setTextSize(12.0F);
      view.setTypeface(mediumTypeface);
      view.setGravity(17);
      view.setIncludeFontPadding(false);
      view.setMaxLines(2);
      view.setEllipsize(TextUtils.TruncateAt.END);
      view.setPadding(this.dp(12), this.dp(7), this.dp(12), this.dp(7));
      view.setBackground(this.createBackground(color, 10, strokeColor));
      view.setElevation((float) this.dp(elevation));
      view.setVisibility(8);
      return view;
   }

   public final int dp(int value) {
      // Rounds to the nearest pixel. Example at density 2.75: dp(3) = 8 and dp(48) = 132.
      return MathKt.roundToInt((float)value * this.density);
   }

   public final void finishToggle() {
      this.animating = false;
      ImageButton button = this.collapseButton;
      if (button != null) {
         button.setEnabled(true);
         this.expandButton.setEnabled(true);
         // Persists the state that toggleCollapsed changed, together with the current panel
         // position.
         this.positionPrefs.edit().putBoolean("collapsed", this.collapsed).apply();
         this.savePosition();
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
   }

   public final int getContentHeight() {
      // With either mode the content row comes out at about 56 dp: 62 − 6 for ordinal 0, and
      // min(56, 110 − 6) for ordinal 1. At density 2 both give 112 px.
      int available = this.getPanelHeight() - this.dp(3) * 2;
      switch (this.layoutMode.ordinal()) {
         case 0:
            return available;
         case 1:
            return Math.min(this.dp(56), available);
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public final void setupDrag(final View view) {
      // Each view gets its own fresh drag-state holders, so drags on different views never share
      // state.
      Ref.FloatRef startX = new Ref.FloatRef();
      Ref.FloatRef startY = new Ref.FloatRef();
      Ref.IntRef touchX = new Ref.IntRef();
      Ref.IntRef touchY = new Ref.IntRef();
      Ref.BooleanRef start = new Ref.BooleanRef();
      final Ref.BooleanRef longPressCheck = new Ref.BooleanRef();
      view.setClickable(true);
      view.setOnTouchListener(new DragListener(this, startX, startY, longPressCheck, view, touchX, touchY, start));
   }

   public final boolean isOnRightHalf() {
      int widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
      final WindowManager.LayoutParams panelParams = this.panelParams;
      // A centre exactly at mid-screen counts as the right half.
      return panelParams.x + panelParams.width / 2 >= widthPixels / 2;
   }

   public final void savePosition() {
      // Positions are stored in pixels, so they are not rescaled if the display density changes.
      this.positionPrefs.edit().putInt("x", this.panelParams.x).putInt("y", this.panelParams.y).apply();
   }

   public final void resizePanel(int width, int height) {
      final WindowManager.LayoutParams panelParams = this.panelParams;
      panelParams.width = width;
      panelParams.height = height;
      // Keep in step with updateBubbleAnchor and snapToEdge. The panel is placed from the bubble,
      // so the bubble stays still while the width changes. With RTL, the panel's right end sits 3
      // dp + 48 dp past the bubble's left edge.
      panelParams.x = this.isRtl ? this.buttonParams.x - panelParams.width + this.dp(3) + this.dp(48) : this.buttonParams.x - this.dp(3);
      panelParams.y = this.buttonParams.y - (this.getPanelHeight() - this.getContentHeight()) / 2;
      this.clampPanelPosition();
      if (this.shown) {
         this.windowController.updateViewLayout(this.rootLayout, (WindowManager.LayoutParams)this.panelParams);
      }
   }

   public final GradientDrawable createBackground(int color, int radiusDp, Integer strokeColor) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(color);
      drawable.setCornerRadius((float)this.dp(radiusDp));
      if (strokeColor != null) {
         drawable.setStroke(this.dp(1), strokeColor);
      }

      return drawable;
   }

   public final void setTouchable(boolean touchable) {
      int flags = this.panelParams.flags;
      int newFlags = flags;
      if (touchable) {
         // -17 clears exactly the bit the other branch sets. A panel that ignores touches is also
         // made fully transparent.
         newFlags = flags & -17;
      } else {
         newFlags = flags | 16;
      }

      float alpha = touchable ? 1.0F : 0.0F;
      WindowManager.LayoutParams params = this.panelParams;
      // The window is updated only if flags or alpha actually changed, and only while it is
      // attached.
      if (flags != newFlags || params.alpha != alpha) {
         params.flags = newFlags;
         params.alpha = alpha;
         if (this.shown) {
            this.windowController.updateViewLayout(this.rootLayout, (WindowManager.LayoutParams)this.panelParams);
         }
      }

   }

   /**
    * Snaps the bubble to the nearest corner, kept 8 dp + 3 dp from the edges. When the screen is
    * too small the far bound collapses onto the near one. Only Y is then clamped again for the
    * panel.
    */
   public final void snapBubble() {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      int screenWidth = metrics.widthPixels;
      int screenHeight = metrics.heightPixels;
      WindowManager.LayoutParams buttonParams = this.buttonParams;
      int buttonW = buttonParams.width;
      int buttonH = buttonParams.height;
      int startX = buttonParams.x;
      int startY = buttonParams.y;
      int margin = this.dp(8);
      int leftEdge = margin + this.dp(3);
      int rightEdge = Math.max(0, screenWidth - buttonW);
      int bottomEdge = Math.max(0, screenHeight - buttonH);
      // minY reuses the horizontal inset on purpose, so both axes keep the same 11 dp margin.
      int minX = RangesKt.coerceIn(leftEdge, 0, rightEdge);
      int minY = RangesKt.coerceIn(leftEdge, 0, bottomEdge);
      int maxX = rightEdge - leftEdge;
      if (maxX < minX) {
         maxX = minX;
      }

      int maxY = bottomEdge - leftEdge;
      if (maxY < minY) {
         maxY = minY;
      }

      int buttonCenterX = startX + buttonW / 2;
      int buttonCenterY = startY + buttonH / 2;
      int finalX = buttonCenterX >= screenWidth / 2 ? maxX : minX;
      int finalY = buttonCenterY >= screenHeight / 2 ? maxY : minY;
      OrderStore target = new OrderStore(finalX, finalY);
      // 限制按钮纵向位置，使展开后的面板仍在屏幕内
      DisplayMetrics currentMetrics = this.context.getResources().getDisplayMetrics();
      // The bubble is centred on the panel's content row, so it sits (panel height − content
      // height) / 2 below the panel top. The Y range is limited so the panel expanded around it
      // stays on screen. Example at density 2 with a 220 px panel and 112 px content on a 2000 px
      // screen: the offset is 54 and the range is 54..1834.
      int minAnchorY = (this.getPanelHeight() - this.getContentHeight()) / 2;
      int maxAnchorY = currentMetrics.heightPixels - this.getPanelHeight() + minAnchorY;
      if (maxAnchorY < minAnchorY) {
         maxAnchorY = minAnchorY;
      }

      int clampedY = RangesKt.coerceIn(target.y, minAnchorY, maxAnchorY);
      int clampedX = target.x;
      OrderStore clamped = new OrderStore(clampedX, clampedY);
      this.setRtl(buttonParams.width / 2 + clampedX >= metrics.widthPixels / 2, false);
      // The move is animated only while shown and the target differs. Otherwise the bubble jumps,
      // the panel is rebuilt around it and the position is saved at once.
      if (this.shown && (buttonParams.x != clampedX || buttonParams.y != clampedY)) {
         this.cancelAnimation();
         final int startX0 = buttonParams.x;
         final int startY0 = buttonParams.y;
         ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         moveAnimator.setDuration(220L);
         moveAnimator.setInterpolator(enterInterpolator);
         moveAnimator.addUpdateListener(new WindowMoveListener(this, startX0, clamped, startY0, 0));
         moveAnimator.addListener(new SnapListener(this, clamped, 0));
         this.animator = moveAnimator;
         moveAnimator.start();
      } else {
         buttonParams.x = clampedX;
         buttonParams.y = clampedY;
         this.snapToEdge();
         this.savePosition();
      }
   }

   /**
    * Corner snap for the panel with an 8 dp margin. setRtl(..., true) moves the bubble to the new
    * side before the panel moves.
    */
   public final void snapPanel(boolean animate) {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      int screenWidth = metrics.widthPixels;
      int screenHeight = metrics.heightPixels;
      WindowManager.LayoutParams panelParams = this.panelParams;
      int panelWidth = panelParams.width;
      int panelHeight = panelParams.height;
      int startX = panelParams.x;
      int startY = panelParams.y;
      int margin = this.dp(8);
      int rightEdge = Math.max(0, screenWidth - panelWidth);
      int bottomEdge = Math.max(0, screenHeight - panelHeight);
      int minX = RangesKt.coerceIn(margin, 0, rightEdge);
      int minY = RangesKt.coerceIn(margin, 0, bottomEdge);
      int maxX = rightEdge - margin;
      if (maxX < minX) {
         maxX = minX;
      }

      int maxY = bottomEdge - margin;
      if (maxY < minY) {
         maxY = minY;
      }

      int panelCenterX = startX + panelWidth / 2;
      int panelCenterY = startY + panelHeight / 2;
      int finalX = panelCenterX >= screenWidth / 2 ? maxX : minX;
      int finalY = panelCenterY >= screenHeight / 2 ? maxY : minY;
      OrderStore target = new OrderStore(finalX, finalY);
      boolean rtl;
      if (panelParams.width / 2 + target.x >= metrics.widthPixels / 2) {
         rtl = true;
      } else {
         rtl = false;
      }

      this.setRtl(rtl, true);
      int targetX = target.x;
      int targetY = target.y;
      // Without animation, or when hidden or already in place, the panel is set directly and the
      // bubble, windows and saved position follow.
      if (animate && this.shown && (panelParams.x != targetX || panelParams.y != targetY)) {
         this.cancelAnimation();
         final int startX0 = panelParams.x;
         final int startY0 = panelParams.y;
         ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         moveAnimator.setDuration(220L);
         moveAnimator.setInterpolator(enterInterpolator);
         moveAnimator.addUpdateListener(new WindowMoveListener(this, startX0, target, startY0, 1));
         moveAnimator.addListener(new SnapListener(this, target, 1));
         this.animator = moveAnimator;
         moveAnimator.start();
      } else {
         panelParams.x = targetX;
         panelParams.y = targetY;
         this.updateBubbleAnchor();
         this.relayout();
         this.savePosition();
      }
   }

   public final void updateBubbleAnchor() {
      WindowManager.LayoutParams panelParams = this.panelParams;
      int anchorX;
      if (this.isRtl) {
         // The bubble sits over the collapse button's slot, 3 dp in from the panel's start edge
         // (the root padding) and 48 dp wide. With RTL the root is mirrored and that slot is at
         // the right end.
         anchorX = panelParams.x + panelParams.width - this.dp(3) - this.dp(48);
      } else {
         anchorX = panelParams.x + this.dp(3);
      }

      WindowManager.LayoutParams buttonParams = this.buttonParams;
      buttonParams.x = anchorX;
      buttonParams.y = (this.getPanelHeight() - this.getContentHeight()) / 2 + panelParams.y;
      String description;
      if (this.collapsed) {
         description = "展开记牌器";
      } else {
         description = "收起记牌器";
      }

      ImageButton button = this.expandButton;
      button.setContentDescription((CharSequence)description);
      button.setTooltipText(button.getContentDescription());
   }

   public final int getPanelHeight() {
      switch (this.layoutMode.ordinal()) {
         case 0:
            return this.dp(62);
         case 1:
            return this.dp(110);
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public final int getCurrentWidth() {
      // 54 dp is the 48 dp button plus 3 dp root padding on each side, so a collapsed panel is
      // just wide enough for the bubble slot.
      return this.collapsed ? this.dp(54) : this.getMaxPanelWidth();
   }

   /**
    * Ignored while hidden or mid-animation. The state flips first, so the anchor, descriptions and
    * icons below read the new value.
    */
   public final void toggleCollapsed() {
      if (!this.shown) {
         return;
      }
      if (this.animating) {
         return;
      }
      this.collapsed = !this.collapsed;
      this.animating = true;

      ImageButton btn = this.collapseButton;
      if (btn == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
      // Both buttons stay disabled until finishToggle, which blocks a second toggle during the
      // animation.
      btn.setEnabled(false);
      this.expandButton.setEnabled(false);
      this.updateButtonDescription();
      this.updateBubbleAnchor();

      // 重置按钮动画
      btn = this.collapseButton;
      if (btn == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
      btn.animate().cancel();
      btn.setRotation(0.0f);

      this.updateToggleIcon();

      if (this.collapsed) {
         // 收起：退场动画
         View content = this.contentContainer;
         if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentContainer");
            throw new KotlinNothingValueException();
         }
         // The pivot is at the start edge, the bubble side, so the content shrinks toward the
         // bubble. The 8 dp shift goes the same way.
         float w = this.isRtl ? (float)content.getWidth() : 0.0f;
         content.setPivotX(w);

         float targetTx;
         if (this.isRtl) {
            targetTx = (float)this.dp(8);
         } else {
            targetTx = -((float)this.dp(8));
         }

         content.animate()
            .alpha(0.0f)
            .scaleX(0.96f)
            .translationX(targetTx)
            .setDuration(170)
            .setInterpolator(enterInterpolator)
            .withEndAction(new ApiClient(this, 2))
            .start();
      } else {
         // 展开：入场动画
         View content = this.contentContainer;
         if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentContainer");
            throw new KotlinNothingValueException();
         }
         // Starting values for the entrance are set before the window is widened, so the widened
         // panel does not flash the content at full opacity.
         content.setVisibility(View.VISIBLE);
         content.setAlpha(0.0f);
         content.setScaleX(0.96f);

         float pivotX = this.isRtl ? (float)content.getWidth() : 0.0f;
         content.setPivotX(pivotX);

         float translationX;
         if (this.isRtl) {
            translationX = (float)this.dp(8);
         } else {
            translationX = -((float)this.dp(8));
         }
         content.setTranslationX(translationX);

         // The window grows to full width first; the next step is posted for the next animation
         // frame, after this layout.
         this.resizePanel(this.getCurrentWidth(), this.getPanelHeight());

         ApiClient finishToggleTask = new ApiClient(this, 3);
         this.rootLayout.postOnAnimation((Runnable)finishToggleTask);
      }
   }

   public final void updateSnapshot(TrackingSnapshot snapshot) {
      OverlayController advice = this.adviceOverlay;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.snapshot = snapshot;
      SupertrackerPanel panel = this.table;
      if (panel != null) {
         Typeface panelTypeface = SupertrackerPanel.mediumTypeface;
         panel.bind(snapshot, this.cardOrder, this.rules, snapshot.mode.handCards, snapshot.mode.landlordExtra);
         if (this.shown) {
            Object result;
            try {
               AiPosition position = this.dataStore.getAiRecommendationPosition();
               advice.getClass();
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "value");
               // A changed advice position resets the advice overlay and re-applies its previous
               // state at the new place before the new advice is applied.
               if (advice.position != position) {
                  advice.resetOverlay();
                  advice.position = position;
                  advice.anchor = null;
                  advice.applyState(advice.state);
               }

               advice.applyState(snapshot.aiAdvice);
               result = Unit.INSTANCE;
            } catch (Throwable error) {
               result = ResultKt.createFailure(error);
            }

            // Any failure while updating the advice overlay is contained: that overlay is reset
            // and a warning logged. The tracker panel has already been bound.
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
               advice.resetOverlay();
               Log.w("SuperTrackerOverlay", "无法更新 AI 建议悬浮窗", failure);
            }
         }

      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("table");
         throw new KotlinNothingValueException();
      }
   }

   /**
    * Adds the panel and the bubble as overlay windows and starts following setting changes. Does
    * nothing while shown.
    */
   public final void show() {
      if (this.shown) {
         return;
      }
      LinearLayout content = this.contentContainer;
      content.setVisibility(this.collapsed ? View.GONE : View.VISIBLE);
      content.setAlpha(1.0F);
      content.setScaleX(1.0F);
      content.setTranslationX(0.0F);
      this.updateToggleIcon();
      this.updateBubbleAnchor();
      this.windowController.addView(this.rootLayout, this.panelParams);
      this.windowController.addView(this.expandButton, this.buttonParams);
      this.shown = true;
      this.settingsPrefs.registerOnSharedPreferenceChangeListener(this.listener);
   }

   /**
    * Removes both windows and the AI suggestions and stops following setting changes. A toggle in
    * progress is finished at once, so the collapsed state and position are saved.
    */
   public final void hide() {
      if (!this.shown) {
         return;
      }
      this.settingsPrefs.unregisterOnSharedPreferenceChangeListener(this.listener);
      this.cancelAnimation();
      if (this.animating) {
         this.contentContainer.animate().cancel();
         this.finishToggle();
      }
      this.adviceOverlay.resetOverlay();
      this.shown = false;
      this.windowController.removeView(this.expandButton);
      this.windowController.removeView(this.rootLayout);
   }

   /**
    * Hides the overlay for good and drops its pending notice and setting updates.
    */
   public final void destroy() {
      this.hide();
      this.handler.removeCallbacksAndMessages(null);
   }

   public final void relayout() {
      // Does nothing until shown. The bubble is recomputed from the panel before both windows are
      // pushed.
      if (!this.shown) {
         return;
      }
      this.updateBubbleAnchor();
      LinearLayout rootView = this.rootLayout;
      WindowManager.LayoutParams rootParams = this.panelParams;
      service.OverlayController controller = this.windowController;
      controller.updateViewLayout(rootView, rootParams);
      controller.updateViewLayout(this.expandButton, this.buttonParams);
   }

   public final void updateButtonDescription() {
      ImageButton button = this.collapseButton;
      if (button == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
      String desc = this.collapsed ? "展开记牌器" : "收起记牌器";
      button.setContentDescription((CharSequence)desc);
      button.setTooltipText(button.getContentDescription());
   }

   public final void updateToggleIcon() {
      boolean useExpandIcon;
      if (this.isRtl) {
         // In RTL the arrow meanings swap. Example: an expanded panel on the right shows the
         // expand icon. Both buttons always show the same icon.
         useExpandIcon = !this.collapsed;
      } else {
         useExpandIcon = this.collapsed;
      }
      int resId = useExpandIcon ? R.drawable.ic_overlay_expand : R.drawable.ic_overlay_collapse;
      ImageButton button = this.collapseButton;
      if (button == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collapseButton");
         throw new KotlinNothingValueException();
      }
      button.setImageResource(resId);
      this.expandButton.setImageResource(resId);
   }

   static {
      Typeface typeface = Typeface.create("sans-serif-medium", 0);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
      mediumTypeface = typeface;
      enterInterpolator = new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F);
      exitInterpolator = new PathInterpolator(0.05F, 0.7F, 0.1F, 1.0F);
   }
}
