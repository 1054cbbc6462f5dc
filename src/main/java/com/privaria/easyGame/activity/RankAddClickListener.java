/*
 * Click handler for the add/delete button of one rank list row. Each click checks whether
 * TopListStore holds the row's package. If it does, the entry is removed and the button shows the
 * add label; if not, the item is added as a rank or column entry and the button shows the delete
 * label.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.privaria.kanniyiyanzhiaiwannian.R;

class RankAddClickListener implements View.OnClickListener {
	private int position;
	/**
	 * This flag is only logged; each click decides what to do by looking up TopListStore.
	 */
	private boolean added;
	final RankAddGamesActivity activity;
	/**
	 * The lock belongs to this listener instance, so it only serializes clicks handled by the same
	 * listener.
	 */
	private Object lock = new Object();

	public RankAddClickListener(RankAddGamesActivity rankaddgamesactivity,
			int position, boolean added) {
		activity = rankaddgamesactivity;
		this.position = position;
		this.added = added;
	}

	public void onClick(View v) {
		synchronized (lock) {
			// The button stays disabled while the store is updated and is re-enabled at the end.
			v.setEnabled(false);
			v.setBackgroundResource(R.drawable.yixiazai);
			Button buttonTemp = (Button) v;
			Log.v("RankAddGamesActivity", "onClick mFlag " + added);
			Log.v("RankAddGamesActivity", "onClick pos =" + position);
			if (TopListStore.containsPackName(((RankItem) activity.rankData.get(position)).packName, activity)) {
				buttonTemp.setText(R.string.str_add);
				v.setBackgroundResource(R.drawable.yixiazai);
				// The removed item's image URL is left on the static imgUrl field.
				RankAddGamesActivity.imgUrl = ((RankItem) activity.rankData.get(position)).imageUrl;
				TopListStore.removeByPackName(((RankItem) activity.rankData.get(position)).packName, activity);
			} else {
				buttonTemp.setText(R.string.str_delete);
				v.setBackgroundResource(R.drawable.yitianjia);
				Log.v("RankAddGamesActivity", "mAddType = " + activity.addType);
				// An addType ending in bangdan stores the item under TopListStore.rankType and any
				// other addType under columnType. Both calls pass the item's name, package name
				// and id.
				if (activity.addType.endsWith("bangdan")) {
					TopListStore.add(null, ((RankItem) activity.rankData
							.get(position)).name, ((RankItem) activity.rankData.get(position)).packName,
							null, TopListStore.rankType, activity,
							((RankItem) activity.rankData.get(position)).id);
				} else {
					TopListStore.add(null, ((RankItem) activity.rankData.get(position)).name, ((RankItem) activity.rankData
							.get(position)).packName, null, TopListStore.columnType, activity,
							((RankItem) activity.rankData.get(position)).id);
				}
			}
			v.setEnabled(true);
		}
	}
}
