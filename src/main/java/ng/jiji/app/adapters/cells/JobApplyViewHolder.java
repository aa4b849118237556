/*
 * A job ad list cell that makes the whole row respond to the shared click listener and uses the
 * job list's contact buttons as its defaults.
 */
package ng.jiji.app.adapters.cells;

import android.view.View;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.managers.BaseContactButtonsManager;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;

public class JobApplyViewHolder extends BaseAdWithButtonsViewHolder
{
	public static final int LAYOUT = R.layout.item_ad_jobs_contact;

	public JobApplyViewHolder(View itemView, View.OnClickListener generalActionListener)
	{
		super(itemView, generalActionListener);
		// The same listener is also set on the root view, so a tap anywhere on the row reaches the
		// general handler.
		itemView.setOnClickListener(generalActionListener);
	}

	@Override
	protected List<AdButton> getDefaultButtonTypes(int adPosition)
	{
		return BaseContactButtonsManager.getDefaultButtonTypesForJobsList();
	}
}
