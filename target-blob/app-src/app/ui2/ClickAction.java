package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import app.payment.Option;
import app.payment.VipProduct;
import app.ui.kit.UiComponents;

import com.evdador.android.ui.DetailActivity;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles a tap on a paywall card. Kind 0 carries a payment Option, kind 1 a VipProduct; any kind
 * other than 0 goes the product way.
 */
public final class ClickAction implements View.OnClickListener {

	public final int kind;
	public final LinearLayout view;
	public final Object target;
	public final VipPaywallView owner;

	public ClickAction(LinearLayout view, Option option, VipPaywallView owner) {
		kind = 0;
		this.view = view;
		target = option;
		this.owner = owner;
	}

	public ClickAction(LinearLayout view, VipPaywallView owner, VipProduct product) {
		kind = 1;
		this.view = view;
		this.owner = owner;
		target = product;
	}

	@Override
	public final void onClick(final View it) {
		switch (this.kind) {
			case 0: {
				Option option = (Option) target;
				UiComponents.flashForeground(view);
				// An unavailable option keeps the current selection and only shows a toast that
				// points to WeChat Pay.
				if (!option.enabled) {
					DetailActivity activity = owner.listener;
					String text = option.displayName.concat("通道维护中，请使用微信支付");
					activity.showToast(text);
				} else if (owner.selectedPlan != option) {
					owner.selectedPlan = option;
					// Every cached card is repainted so that only the card whose key is the newly
					// selected option is drawn as selected.
					Iterator iterator = owner.cache.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						Option key = (Option) entry.getKey();
						View card = (View) entry.getValue();
						card.setBackground(VipPaywallView.createCardBackground(owner, key == owner.selectedPlan && option.enabled, false, key == owner.selectedPlan && option.enabled, 2));
					}
					owner.updateButton();
					return;
				}
				return;
			}
			default:
				VipProduct product = (VipProduct) target;
				UiComponents.flashForeground(view);
				Integer selectedId = owner.selectedPlanId;
				int productId = product.id;
				// A null id means nothing is selected yet. Tapping the product that is already
				// selected does nothing.
				if (selectedId == null || selectedId.intValue() != productId) {
					owner.selectedPlanId = Integer.valueOf(productId);
					owner.renderPlans();
					owner.updateButton();
				}
		}
	}
}
