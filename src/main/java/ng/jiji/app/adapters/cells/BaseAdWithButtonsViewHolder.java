/*
 * Binds an ad list cell that, besides the base ad fields, shows a bar of contact buttons. The
 * constructor looks up the bar and gives it one shared click listener. Each fillAd call fills the
 * base fields first, then rebuilds the bar from the ad's own buttons or from category defaults,
 * sets which buttons are disabled, and tags every button view with the ad so the listener can tell
 * which ad was tapped.
 */
package ng.jiji.app.adapters.cells;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.managers.BaseContactButtonsManager;
import ng.jiji.app.managers.adcontacts.AdvertListContactsManager;
import ng.jiji.app.views.contact.ContactButton;
import ng.jiji.app.views.contact.ContactButtonBar;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType;

public abstract class BaseAdWithButtonsViewHolder extends BaseAdViewHolder {

	/**
	 * May be null when the layout has no contact bar; each use checks for this and then does
	 * nothing.
	 */
	private ContactButtonBar buttonBar;

	BaseAdWithButtonsViewHolder(View view, View.OnClickListener listener) {
		super(view);

		buttonBar = view.findViewById(R.id.contact_seller_list_container);

		if (buttonBar != null) {
			buttonBar.setButtonOnClickListener(listener);
		}
	}

	@Override
	public void fillAd(AdItem ad) {
		super.fillAd(ad);

		fillButtonBar(ad);
	}

	private void fillButtonBar(AdItem ad) {

		if (buttonBar == null) return;

		// Auction ads get no contact buttons; isAuction is a boxed Boolean, so null counts as not
		// an auction.
		if (ad.isAuction != null && ad.isAuction) {
			buttonBar.setVisibility(View.GONE);
			return;
		}

		List<AdButton> buttonTypes = ad.getContactButtons();

		if (buttonTypes == null || buttonTypes.isEmpty()) {
			buttonTypes = getDefaultButtonTypes(ad.getCategoryId());
		}

		for (int i = buttonTypes.size() - 1; i >= 0; --i) {
			AdButton button = buttonTypes.get(i);
			if (button.isType(AdButtonType.SHOW_PHONE)) {
				button.setDisabled(ad.getUserPhone() == null || ad.getUserPhone().isEmpty());
			} else if (button.isType(AdButtonType.CHAT)) {
				if (ad.isUserAd()) {
					// On the user's own ad the chat slot is replaced in place by the default
					// top-ad button; set keeps the list size, so the index loop stays valid.
					buttonTypes.set(i, BaseContactButtonsManager.getDefaultTopAdButton());
				} else {
					// Chat is disabled when the ad has no positive user id.
					button.setDisabled(ad.getAdUserId() <= 0);
				}
			} else if (button.isType(AdButtonType.CALL_ME_BACK)) {
				button.setDisabled(false);
			}
		}

		List<ContactButton> buttons = buttonBar.setButtonList(buttonTypes);
		for (ContactButton contactButton : buttons) {
			// The ad tag lets the shared click listener find which ad a button belongs to.
			contactButton.setTag(ad);

			if (contactButton.getAdButton().isType(AdButtonType.SHOW_PHONE)) {
				TextView button = contactButton.getTextView();
				if (ad.isUserAd()) {
					String phone = ad.getUserPhone();
					if (phone != null && phone.contains(",")) {
						// Only the first of several comma-separated numbers is shown, e.g.
						// "111,222" becomes "111".
						phone = phone.substring(0, phone.indexOf(','));
					}
					button.setTag(AdvertListContactsManager.TAG_ITEM_PHONE, phone);
					button.setText(phone);
				} else {
					// Clears both tags so a reused view keeps no phone from an ad bound earlier.
					button.setTag(null);
					button.setTag(AdvertListContactsManager.TAG_ITEM_PHONE, null);
				}
			} else if (contactButton.getAdButton().isType(AdButtonType.TOP_AD)) {
				TextView button = contactButton.getTextView();
				int topsCount = ad.getTopsCount();
				if (topsCount > 1) {
					// With more than one top the label shows one more than the count, e.g.
					// topsCount 2 gives x_top with 3; a count of 0 or 1 gets the plain badge.
					button.setText(button.getContext().getString(R.string.x_top, topsCount + 1));
				} else {
					button.setText(button.getContext().getString(R.string.top_ad_badge));
				}
			}
		}
		buttonBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Overridable hook for the list used when the ad supplies no buttons.
	 */
	protected List<AdButton> getDefaultButtonTypes(int categoryId) {
		return BaseContactButtonsManager.getDefaultButtonTypesForAdsList(categoryId);
	}

	public View findContactButton(AdButtonType buttonType) { return buttonBar != null? buttonBar.findButton(buttonType) : null; }

}
