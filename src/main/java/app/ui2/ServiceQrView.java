/*
 * Holds the views for the customer-service QR code: an image, a spinner and an error text, all
 * placed in a container built by a ScreenBuilder with id 2. The bitmap comes from
 * controller.pendingQr only when that pair's url equals this view's url. Otherwise load() launches
 * a coroutine in the activity's lifecycleScope to fetch it, and that scope is cancelled when the
 * activity is destroyed.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdador.android.R;

import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceQrView {
    /**
     * Null until it is taken from the cache or fetched.
     */
    public Bitmap bitmap;
    public final LinearLayout container;
    public final TextView errorText;
    public final ImageView imageView;
    /**
     * Cleared at the start of every fetch in load().
     */
    public boolean loadFailed;
    public final ProgressBar progressBar;
    public final CustomerServiceController controller;
    public final String url;

    public ServiceQrView(CustomerServiceController customerServiceController, String str) {
        // A null url is rejected with an exception before any view is created.
        Intrinsics.checkNotNullParameter(str, "url");
        this.controller = customerServiceController;
        this.url = str;
        Bitmap bitmap = null;
        // Reuse the cached QR bitmap only when it belongs to the same url
        Pair qrState = customerServiceController.pendingQr;
        if (qrState != null && Intrinsics.areEqual(qrState.getFirst(), str)) {
            bitmap = (Bitmap) qrState.getSecond();
        }
        this.bitmap = bitmap;
        ImageView imageView = new ImageView(customerServiceController.activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription("客服微信二维码");
        this.imageView = imageView;
        this.progressBar = new ProgressBar(customerServiceController.activity);
        TextView errorTextView = UiComponents.createStyledText(customerServiceController.activity, "二维码加载失败\n点击重试", 13.0f, R.color.text_secondary, 8);
        // Gravity 17 is Gravity.CENTER.
        errorTextView.setGravity(17);
        // Adds 3 dp of extra space between lines, with a line-height multiplier of 1.
        errorTextView.setLineSpacing(UiComponents.dpToPxFloat(customerServiceController.activity, 3.0f), 1.0f);
        // GONE (8) until a load fails.
        errorTextView.setVisibility(8);
        this.errorText = errorTextView;
        // The container is built last because the builder receives this object, so every view
        // field is already set when it runs.
        this.container = UiComponents.createVerticalLayout(customerServiceController.activity, new ScreenBuilder(2, customerServiceController, this));
    }

    /**
     * If a bitmap is already present, it is shown and nothing is fetched. Otherwise the spinner is
     * shown, loadFailed is cleared, and the fetch starts through the controller's activity.
     */
    public final void load() {
        if (this.bitmap != null) {
            this.imageView.setImageBitmap(this.bitmap);
            this.progressBar.setVisibility(8);
            this.errorText.setVisibility(8);
            return;
        }
        this.loadFailed = false;
        // Visibility 0 is VISIBLE. The spinner shows while the error text stays hidden.
        this.progressBar.setVisibility(0);
        this.errorText.setVisibility(8);
        CustomerServiceController controller = this.controller;
        // Runs on the activity's lifecycleScope with default start, so the fetch is scheduled
        // right away and cancelled if the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(controller.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.ScreenCoroutine(controller, this, null, 3));
    }
}
