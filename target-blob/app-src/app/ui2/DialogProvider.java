package app.ui2;

import android.app.Dialog;
import android.content.SharedPreferences;

import app.api.DialogCancelAction;
import app.settings.ContactInfo;
import app.settings.Settings2;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Kind 0 creates a new Settings2. Any other kind builds and returns the customer service contact
 * dialog.
 */
public final class DialogProvider implements Function0 {

	public final int kind;
	public final CustomerServiceController host;

	public DialogProvider(CustomerServiceController host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final Object invoke() {
		Object result;
		switch (this.kind) {
			case 0:
				result = new Settings2(this.host.activity);
				break;
			default:
				CustomerServiceController controller = this.host;
				SharedPreferences prefs = ((Settings2) controller.launchCallback.getValue()).prefs;
				String title = prefs.getString("service_contact_title", null);
				// Built-in title and body are used when the preferences do not store them.
				if (title == null) {
					title = "感谢使用超级记牌器";
				}

				String body = prefs.getString("service_contact_body", null);
				if (body == null) {
					body = "超级记牌器由个人独立开发。没有在线客服，您可以联系我本人，我无法随时在线，但我看到消息就会回复，感谢您的理解。";
				}

				String qrUrl = prefs.getString("service_contact_qr_url", null);
				String wechat = prefs.getString("service_wechat", null);
				if (wechat != null) {
					// A stored literal "null" counts as no value, and the placeholder id is used
					// instead.
					if (StringsKt.isBlank(wechat) || wechat.equalsIgnoreCase("null")) {
						wechat = null;
					}

					if (wechat == null) {
						wechat = "example_wechat_id";
					}
				} else {
					wechat = "example_wechat_id";
				}

				ContactInfo contact = new ContactInfo(title, body, qrUrl, wechat);
				// The holders are created before the dialog exists, because the actions built
				// below need the dialog later.
				Ref.ObjectRef dialogRef = new Ref.ObjectRef();
				DialogBuilder builder = new DialogBuilder(controller.activity);
				builder.title = title;
				builder.setMessage(body);
				Ref.ObjectRef qrRef = new Ref.ObjectRef();
				// With a QR url, the dialog shows the QR image and a save button. Without one, it
				// shows the WeChat id row and a copy button.
				if (qrUrl != null) {
					ServiceQrView qrView = new ServiceQrView(controller, qrUrl);
					qrRef.element = qrView;
					DialogBuilder.setCustomView$default(builder, qrView.container, 6);
					DeferredAction saveAction = new DeferredAction(qrRef, controller, dialogRef);
					Action action = new Action("保存二维码并跳转微信", ActionKind.PRIMARY, saveAction, false);
					builder.actions.add(action);
				} else {
					DialogBuilder.setCustomView$default(builder, UiComponents.createHorizontalLayout(controller.activity, new ScreenBuilder(1, controller, wechat)), 6);
					DialogBuilder.addPrimaryButton$default(builder, "复制微信号并打开微信", new MultiAction(0, controller, contact), 2);
				}

				builder.addSecondaryButton("取消", new DialogCancelAction(7));
				builder.defaultAction = new MultiAction(1, controller, dialogRef);
				dialogRef.element = builder.build();
				// The QR view starts loading only after the dialog has been built.
				ServiceQrView loadedView = (ServiceQrView) qrRef.element;
				if (loadedView != null) {
					loadedView.load();
				}

				Dialog dialog = (Dialog) dialogRef.element;
				if (dialog != null) {
					result = dialog;
				} else {
					// A null result from build() ends in a thrown exception.
					Intrinsics.throwUninitializedPropertyAccessException("dialog");
					throw null;
				}
		}

		return result;
	}
}
