/*
 * List adapter over RankAddGamesActivity.rankData that builds one row per rank item with a title,
 * an icon and an add/delete button. Row views are reused through a view holder stored as the
 * view's tag. Each getView rebinds the title and sets the button from whether TopListStore already
 * holds the item's name. It also attaches a new click listener for that position and asks
 * MultiDownloadService for the icon.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.kanniyiyanzhiaiwannian.R;

public class RankAddGamesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final RankAddGamesActivity activity;

	public RankAddGamesAdapter(RankAddGamesActivity rankaddgamesactivity,
			Context context) {
		activity = rankaddgamesactivity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.rankData.size();
	}

	public Object getItem(int i) {
		return activity.rankData.get(i);
	}

	public long getItemId(int i) {
		// The row position also serves as the item id.
		return i;
	}

	public View getView(final int pos, View view, ViewGroup viewgroup) {

		Log.i("RankAddGamesActivity", String.valueOf(pos));
		RankItemViewHolder holder = null;
		// A row is inflated only when no recycled view is passed in; otherwise the holder stored
		// in its tag is reused.
		if (view == null) {
			Log.i("RankAddGamesActivity", "convertView == null");
			holder = new RankItemViewHolder(activity);
			view = inflater.inflate(R.layout.rank_list_add_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.item_img);
			holder.title = (TextView) view.findViewById(R.id.item_title);
			holder.addButton = (Button) view.findViewById(R.id.item_add_btn);
			view.setTag(holder);
		} else {

			Log.i("RankAddGamesActivity", "convertView != null");
			holder = (RankItemViewHolder) view.getTag();
		}
		holder.title.setText(((RankItem) activity.rankData.get(pos)).name);
		// Here membership is looked up by item name, while RankAddClickListener looks it up by
		// package name.
		if (!TopListStore.containsName(((RankItem) activity.rankData.get(pos)).name, activity)) {
			holder.addButton.setText(R.string.str_add);
			holder.addButton.setBackgroundResource(R.drawable.yixiazai);
			// A new listener is built on every bind, so a recycled row acts on its current
			// position.
			holder.addButton.setOnClickListener(new RankAddClickListener(activity, pos, false));
		} else {
			holder.addButton.setText(R.string.str_delete);
			holder.addButton.setBackgroundResource(R.drawable.yitianjia);
			holder.addButton.setOnClickListener(new RankAddClickListener(activity, pos, true));
		}
		Log.d("RankAddGamesActivity",
				"imgUrl = " + RankAddGamesActivity.imgUrl);
		// The static imgUrl and the icon's tag are overwritten with this row's URL before the load
		// starts.
		RankAddGamesActivity.imgUrl = ((RankItem) activity.rankData.get(pos)).imageUrl;
		holder.icon.setTag(RankAddGamesActivity.imgUrl);
		holder.title.setSelected(true);
		Drawable cachedImage = MultiDownloadService.getInstance().loadDrawable(holder.icon, RankAddGamesActivity.imgUrl,
				new RankImageCallback(this));
		// A null result means no image is ready yet, so the by_bd placeholder is shown.
		if (cachedImage == null) {
			holder.icon.setImageResource(R.drawable.by_bd);
		} else {
			holder.icon.setImageDrawable(cachedImage);
			Log.d("RankAddGamesActivity", "setImageDrawable");
		}
		return view;
	}
}
