/*
 * Robolectric tests of the VIP paywall in DetailActivity against the local API, with three plans
 * added before each test. They cover price, monthly and savings labels, method and plan selection,
 * and the signed-out prompt. They also cover order creation with its QR sheet and polling, an
 * unpaid check and cancel, a paid order that extends membership, and expiry of an order stored by
 * an earlier run. The rest check a failed status query, saving the QR to the gallery, and the
 * lifetime member's view. Native graphics mode gives bitmaps real pixels, so the saved QR can be
 * decoded.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import app.ui2.PaywallSheet;
import app.ui2.VipPaywallView;
import com.evdador.android.ui.DetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.ByteArrayOutputStream;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** The VIP paywall, its payment orders and their outcomes, through DetailActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaywallTest extends PayScreenHarness {

    @Before
    public void plans() throws Exception {
        // Prices are in fen, so 1800 is shown as ¥ 18.00 and 12800 as ¥ 128.00.
        pay.plans.add(new JSONObject().put("id", 1).put("name", "月卡").put("duration_days", 30).put("price_fen", 1800));
        pay.plans.add(new JSONObject().put("id", 2).put("name", "季卡").put("duration_days", 90).put("price_fen", 4500));
        pay.plans.add(new JSONObject().put("id", 3).put("name", "年卡").put("duration_days", 365).put("price_fen", 12800));
    }

    private DetailActivity paywall() throws Exception {
        DetailActivity activity = open("vip");
        // ¥ 128.00 appears only after the plans have come from the server, so seeing it means the
        // screen is ready.
        await("plans", () -> texts(root(activity)).contains("¥ 128.00"));
        return activity;
    }

    /** Signed in, the first plan paid by WeChat: the order sheet of the new order. */
    private PaywallSheet order(DetailActivity activity) throws Exception {
        // The pay button's label carries the selected plan's price; with nothing picked it shows
        // the first plan's ¥ 18.00.
        click(root(activity), "微信支付 ¥ 18.00");
        // The sheet opens only after the create-order request answers on another thread, hence the
        // wait.
        await("order sheet", () -> activity.paywallSheet != null && activity.paywallSheet.dialog.isShowing());
        return activity.paywallSheet;
    }

    private static View sheet(PaywallSheet sheet) {
        return sheet.dialog.getWindow().getDecorView();
    }

    private SharedPreferences stored() {
        // pending_actions is where the open order is kept across restarts; mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences("pending_actions", 0);
    }

    @Test
    public void plansShowPricesMonthlyAndSavings_methodsAndPlansPick_signedOutIsAskedToSignIn() throws Exception {
        DetailActivity activity = paywall();
        // Worked numbers: 45.00 over 3 months is 15.00, and 128.00 over 365 / 30 ≈ 12.17 months is
        // about 10.52. Day prices of 60, 50 and about 35.07 fen give savings of 16.7% and 41.6%,
        // shown cut down to 16% and 41%.
        List<String> shown = texts(root(activity));
        // Per month only from 60 days on (days / 30 months); saving against the dearest day price (60 fen).
        assertTrue(shown.containsAll(List.of("月卡", "¥ 18.00", "30 天", "季卡", "¥ 45.00", "约 ¥15.00/月", "省 16%", "年卡", "约 ¥10.52/月", "省 41%")));
        // The monthly plan's day price is the dearest one, so its saving would be 0% and is left
        // out.
        assertFalse(shown.contains("省 0%"));

        // Alipay is refused with a maintenance toast, and the selected option stays WXPAY.
        click(root(activity), "支付宝");
        awaitToast("支付宝通道维护中，请使用微信支付");
        assertEquals(Option.WXPAY, activity.vipView.selectedPlan);
        // Picking the yearly plan relabels the pay button with its price.
        click(root(activity), "年卡");
        assertNotNull(find(root(activity), "微信支付 ¥ 128.00"));

        // Signed out, paying opens a dialog asking the user to sign in, and no order reaches the
        // server.
        click(root(activity), "微信支付 ¥ 128.00");
        // Idling runs pending main-thread work so the dialog exists before the latest one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        assertTrue(pay.orders.isEmpty());
    }

    @Test
    public void signedInOrderShowsItsQrAndAmountAndPolls() throws Exception {
        signIn(0);
        DetailActivity activity = paywall();
        PaywallSheet sheet = order(activity);
        // The server holds only the order this sheet created, so the first value is that order.
        JSONObject order = pay.orders.values().iterator().next();
        assertEquals(1, order.getInt("plan_id"));
        assertEquals("wxpay", order.getString("pay_method"));
        assertTrue(texts(sheet(sheet)).containsAll(List.of("微信扫码支付", "¥ 18.00", "月卡", "我已支付", "取消订单")));
        // findImage returns the first ImageView holding a bitmap, which on this sheet is the QR.
        ImageView qr = findImage(sheet(sheet));
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Showing the sheet starts the container's order polling job.
        assertTrue(container().orders.getRefreshJob().isActive());
        // The order id is written to prefs, which is what lets an open order survive a restart.
        assertEquals(sheet.order.orderId, stored().getString("order_id", null));
    }

    @Test
    public void unpaidOrderIsNotFoundAndCancelForgetsIt() throws Exception {
        signIn(0);
        DetailActivity activity = paywall();
        PaywallSheet sheet = order(activity);
        // The server still holds the order as CREATED, so the manual check reports no payment yet.
        click(sheet(sheet), "我已支付");
        awaitToast("还没查到支付记录，完成支付后再试");
        assertEquals("CREATED", pay.orders.get(sheet.order.orderId).getString("status"));

        // Cancel closes the sheet, clears the order state and removes the stored id.
        click(sheet(sheet), "取消订单");
        await("sheet closed", () -> activity.paywallSheet == null);
        assertFalse(sheet.dialog != null && sheet.dialog.isShowing());
        assertNull(container().orders.getOrderStateFlow().getValue());
        assertNull(stored().getString("order_id", null));
    }

    @Test
    public void orderThatTheTestPaysEndsInPurchaseSuccessAndTheNewExpiry() throws Exception {
        signIn(0);
        DetailActivity activity = paywall();
        PaywallSheet sheet = order(activity);
        // markPaid changes only the server's record; the app learns of the payment through the
        // check that follows.
        pay.markPaid(sheet.order.orderId);
        click(sheet(sheet), "我已支付");
        await("success dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));
        assertNull(activity.paywallSheet);
        long expires = container().account.profile.getValue().expiresAtSeconds;
        // 30 days is the first plan's duration; the 60-second delta covers the time between
        // settlement and this read.
        assertEquals(System.currentTimeMillis() / 1000 + 30 * 86400L, expires, 60);
        assertNull(stored().getString("order_id", null));
        // Closing the success dialog leaves the paywall, still signed in.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Dismissing the success dialog finishes the paywall activity.
        assertTrue(activity.isFinishing());
        assertTrue(container().account.profile.getValue().hasCredentials());
        // The result was shown once: a screen opened later shows itself, not the dialog again.
        DetailActivity account = open("account");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(account.isFinishing());
        assertNotNull(find(root(account), "退出登录"));
        // The latest dialog is still the dismissed success dialog, so the account screen opened no
        // new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOrderLeftOpenExpiresAfter15MinutesAndIsNotSettledAgain() throws Exception {
        // An order stored by an earlier run, created 16 minutes ago.
        stored().edit().putString("order_id", "old-order").putString("order_product_name", "月卡").putInt("order_amount_fen", 1800)
                .putString("order_payment_method", "wxpay").putString("order_pay_qrcode", "").putString("order_pay_url", "https://pay.example/qr/old-order")
                .putLong("order_created_at", System.currentTimeMillis() - 16 * 60 * 1000L).commit();
        // The stored order is 16 minutes old, past the 15-minute limit, so opening the paywall
        // drops it with a toast and never polls it.
        open("vip");
        awaitToast("订单已过期");
        assertNull(container().orders.getOrderStateFlow().getValue());
        assertNull(stored().getString("order_id", null));
        // After a simulated restart, the cleared prefs leave no order to restore.
        newProcess();
        assertNull(container().orders.getOrderStateFlow().getValue());
    }

    @Test
    public void aFailedStatusQueryIsReported() throws Exception {
        signIn(0);
        DetailActivity activity = paywall();
        PaywallSheet sheet = order(activity);
        // Closing the server makes the status request fail at the network level rather than with
        // an API answer.
        server.close();
        click(sheet(sheet), "我已支付");
        awaitToast("查询失败，请检查网络后重试");
        // A failed query leaves the order open, so it can be checked again.
        assertNotNull(container().orders.getOrderStateFlow().getValue());
    }

    @Test
    public void savedQrIsInTheGalleryAndTheToastSaysWhatToDo() throws Exception {
        signIn(0);
        DetailActivity activity = paywall();
        PaywallSheet sheet = order(activity);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Inserts get ids from 0, and ids 0 to 2 all map to one buffer, so the PNG lands in png
        // whichever of the first three inserts the save makes.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        for (int id = 0; id < 3; id++) resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), png);

        click(sheet(sheet), "保存二维码并打开微信");
        awaitToast("二维码已存到相册，请打开微信，用「扫一扫」从相册选择它");
        // The display name is built from the order id.
        assertEquals("evdador-pay-" + sheet.order.orderId + ".png",
                resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // The saved bytes are decoded and read back as a QR, which proves the gallery image
        // encodes the order's pay URL.
        Bitmap saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), pixels)))).getText();
        assertEquals(sheet.order.payUrl, link);
    }

    @Test
    public void lifetimeMemberSeesNoPurchaseControls() throws Exception {
        // vip_type 3 is the lifetime membership this test expects the paywall to show.
        signIn(3);
        DetailActivity activity = open("vip");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VipPaywallView vip = activity.vipView;
        List<String> shown = texts(root(activity));
        assertTrue(shown.containsAll(List.of("永久会员", "全部功能已永久解锁，感谢一路支持", "永久有效")));
        // Progress, plans, features and actions are all gone, and only the cards stay visible.
        for (View view : new View[]{vip.progressContainer, vip.planGrid, vip.featureList, vip.actionsContainer}) {
            assertEquals(View.GONE, view.getVisibility());
        }
        assertEquals(View.VISIBLE, vip.cardsContainer.getVisibility());
        assertFalse(shown.contains("¥ 18.00"));
    }

    private static ImageView findImage(View view) {
        // Searches depth-first and returns the first ImageView whose drawable is a BitmapDrawable,
        // or null when there is none.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) return (ImageView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
