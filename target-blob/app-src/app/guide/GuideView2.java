package app.guide;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import clicks.ButtonClickAction;
import app.config.ActionClickListener;
import app.ui.builders.ScreenBuilder;
import app.ui2.DetailAction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import listeners.DotIndicatorUpdateListener;
import tasks.ViewEndTask;
import app.ui.kit.UiComponents;
import kotlin.jvm.internal.Ref;

// 分页引导：每页一个场景预览和一段说明。
public final class GuideView2 extends LinearLayout {
   public final List pages;
   public final DetailAction callback;
   public final FrameLayout pageContainer;
   public final ArrayList pageViews;
   public final DotIndicator indicator;
   public final TextView skipButton;
   public final MaterialButton nextButton;
   public final Paint dotPaint;
   public int currentPage;
   public final ArrayList scenes;

   /**
    * Builds four pages; scenes are listed in the same order as pages, and page i shows scenes[i],
    * so both lists must keep the same length and order.
    */
   public GuideView2(DetailActivity context, DetailAction callback) {
      super(context);
      this.pages = CollectionsKt.listOf(new PageInfo("选择玩法", "选择你玩的游戏，也可以自定义牌数和人数"), new PageInfo("开启记牌", "点「开始记牌」，再在系统弹窗里点「开始」"), new PageInfo("摆好悬浮窗", "打开游戏，把悬浮窗拖到不挡牌的地方"), new PageInfo("看懂记牌", "左边是每种牌还剩几张，右边是各家出的牌"));
      this.callback = callback;
      List<GuideScene> rawScenes = CollectionsKt.listOf(new GuideScene[]{(GuideScene) new PromptScene(), (GuideScene) new LogoCaptionScene(context), (GuideScene) new FloatWindowScene(), (GuideScene) new CardRoundScene()});
      ArrayList sceneViews = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawScenes, 10));
      for (GuideScene scene : rawScenes) {
         // 每个场景都单独放进一个预览视图。
         sceneViews.add(new GuideView(context, scene));
      }
      scenes = sceneViews;
      List<PageInfo> infos = this.pages;
      ArrayList views = new ArrayList(CollectionsKt.collectionSizeOrDefault(infos, 10));
      int pageIndex = 0;
      for (PageInfo pageInfo : infos) {
         int index = pageIndex++;
         // The index can only go negative through int overflow, which is reported as an error
         // instead.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }
         GuideView sceneView = (GuideView) this.scenes.get(index);
         views.add(UiComponents.createVerticalLayout(getContext(), new ScreenBuilder(13, sceneView, pageInfo)));
      }
      pageViews = views;
      pageContainer = new FrameLayout(context);
      indicator = new DotIndicator(context, this.pages.size());
      TextView skip = UiComponents.createStyledText(context, "跳过", 15.0F, R.color.text_secondary, 8);
      skip.setPadding(UiComponents.dpToPx(context, 12), UiComponents.dpToPx(context, 8), 0, UiComponents.dpToPx(context, 8));
      skip.setClickable(true);
      skip.setFocusable(true);
      skip.setOnClickListener(new ActionClickListener(13, this));
      skipButton = skip;
      nextButton = UiComponents.createDarkButton(context, "看下一步", new ButtonClickAction(5, this));
      Paint paint = new Paint(1);
      paint.setColor(context.getColor(R.color.surface_border));
      dotPaint = paint;
      this.setOrientation(1);
      this.setWillNotDraw(false);
      this.setBackgroundColor(context.getColor(R.color.surface_background));
      this.addView(UiComponents.createHorizontalLayout(context, new PageLayoutBuilder(context, this, 0)));
      Iterator pageIterator = this.pageViews.iterator();
      int viewIndex = 0;
      while (pageIterator.hasNext()) { View view = (View) pageIterator.next();
         int position = viewIndex++;
         if (position < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         // Only the first page starts visible; the others stay GONE until showPage reveals them.
         view.setVisibility(position == 0 ? VISIBLE : GONE);
         this.pageContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
      }
      final Ref.FloatRef touchState = new Ref.FloatRef();
      final Ref.FloatRef trackState = new Ref.FloatRef();
      this.pageContainer.setOnTouchListener(new PagerSwipeListener(touchState, trackState, this));
      // A height of 0 with weight 1 lets the page area fill whatever space the top and bottom bars
      // leave.
      this.addView(this.pageContainer, new LayoutParams(-1, 0, 1.0F));
      this.addView(UiComponents.createVerticalLayout(context, new PageLayoutBuilder(context, this, 1)));
      // currentPage is still 0 here. Because this call is not animated, the direction is ignored,
      // and the button text, skip visibility and dot position are set at once.
      this.showPage(1, false);
   }

   @Override
   public final void onAttachedToWindow() {
      // showPage only activates a scene while attached, so the first activation happens here.
      super.onAttachedToWindow();
      ((GuideView) this.scenes.get(this.currentPage)).setActive(true);
   }

   @Override
   public final void onDetachedFromWindow() {
      // Every scene is stopped on detach, not just the current one, so a scene left running during
      // a page change is stopped too.
      Iterator iterator = this.scenes.iterator();
      while (iterator.hasNext()) { GuideView it = (GuideView) iterator.next();
         it.setActive(false);
      }
      super.onDetachedFromWindow();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // 整体背景画一层点阵网格。
      float step = UiComponents.dpToPxFloat(this.getContext(), 24.0F);
      float radius = UiComponents.dpToPxFloat(this.getContext(), 1.0F);
      float startX = UiComponents.dpToPxFloat(this.getContext(), 9.0F);
      while (startX < (float) this.getWidth()) {
         float startY = UiComponents.dpToPxFloat(this.getContext(), 9.0F);
         while (startY < (float) this.getHeight()) {
            canvas.drawCircle(startX, startY, radius, this.dotPaint);
            startY += step;
         }
         startX += step;
      }
   }

   public final void goToPage(int page) {
      // The same page or an out-of-range page is ignored, so callers may pass currentPage ± 1
      // without checking.
      if (page == this.currentPage || page < 0 || page >= this.pages.size()) {
         return;
      }

      int moveDirection = page > this.currentPage ? 1 : -1;
      View oldPage = (View) this.pageViews.get(this.currentPage);
      ((GuideView) this.scenes.get(this.currentPage)).setActive(false);
      this.currentPage = page;
      // Cancelling first stops an earlier fade-in from running on and fighting this fade-out.
      oldPage.animate().cancel();
      // The old page slides 40dp opposite to the move and fades out over 180ms.
      oldPage.animate().translationX(-moveDirection * UiComponents.dpToPxFloat(this.getContext(), 40.0F))
            .alpha(0.0F).setDuration(180L)
            .withEndAction(new ViewEndTask(oldPage, 1))
            .start();
      this.showPage(moveDirection, true);
   }

   /**
    * currentPage must already point at the page to show. A positive direction starts the new page
    * 40dp to the right; it slides to 0 after a 60ms delay, over 220ms.
    */
   public final void showPage(int direction, boolean animated) {
      View newPage = (View) this.pageViews.get(this.currentPage);
      newPage.setVisibility(VISIBLE);
      newPage.animate().cancel();
      if (animated) {
         newPage.setTranslationX(UiComponents.dpToPxFloat(this.getContext(), 40.0F) * (float) direction);
         newPage.setAlpha(0.0F);
         newPage.animate().translationX(0.0F).alpha(1.0F)
               .setStartDelay(60L).setDuration(220L).start();
      }
      if (this.isAttachedToWindow()) {
         ((GuideView) this.scenes.get(this.currentPage)).setActive(true);
      }
      boolean lastPage = this.currentPage == CollectionsKt.getLastIndex(this.pages);
      this.nextButton.setText(lastPage ? "开始使用" : "看下一步");
      // INVISIBLE keeps the skip button's space, so the top bar does not shift on the last page.
      this.skipButton.setVisibility((lastPage ? INVISIBLE : VISIBLE));
      int target = this.currentPage;
      DotIndicator dots = this.indicator;
      // Any running dot animation is cancelled so two animators never write to the position.
      ValueAnimator running = dots.animator;
      if (running != null) {
         running.cancel();
      }
      if (!animated) {
         dots.position = target;
         dots.invalidate();
      } else {
         // The animation starts from the current position, which may be fractional, so an
         // interrupted move continues from where the dots are.
         ValueAnimator animator = ValueAnimator.ofFloat(dots.position, target);
         animator.setDuration(260L);
         animator.addUpdateListener(new DotIndicatorUpdateListener(2, dots));
         animator.start();
         dots.animator = animator;
      }
      // The page number is 1-based, for example "第 2 页，共 4 页".
      this.indicator.setContentDescription("第 " + (this.currentPage + 1) + " 页，共 " + this.pages.size() + " 页");
   }

}
