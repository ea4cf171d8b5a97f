/*
 * Fills list rows with notice items, each showing an image, its title and a fixed category label.
 * getView reuses a recycled row when one is given and otherwise inflates the row layout; rows at
 * positions past the end are returned without data.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.item.ItemSticky;
import com.solvelia.animechannelsubindo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterSticky extends ArrayAdapter<ItemSticky> {

	private Activity activity;
	private List<ItemSticky> itemsSticky;
	private ArrayList<ItemSticky> arraylist;
	private int row;
	private ItemSticky objStickyBean;

	public AdapterSticky(Activity act, int row, List<ItemSticky> items, int limit) {
		super(act, row, items);
		this.activity = act;
		this.row = row;
		this.itemsSticky = items;
        // Copy of the starting items taken at construction, separate from the live list.
        this.arraylist = new ArrayList<ItemSticky>();
        this.arraylist.addAll(itemsSticky);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(row, null);

			holder = new ViewHolder();

			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}

		// position + 1 > size skips binding, e.g. position 2 in a list of 2.
		if (itemsSticky == null || (position + 1) > itemsSticky.size()) {

			return v;
		}

		objStickyBean = itemsSticky.get(position);

		holder.imgv_sticky = v.findViewById(R.id.image);

        holder.name = v.findViewById(R.id.text);
        holder.txt_category = v.findViewById(R.id.textcatname);
        holder.anim_stat = v.findViewById(R.id.statsnim);

		// Only spaces in the image URL are escaped to %20; unlike the category rows no blur is
		// applied.
		Picasso.with(activity)
				.load(objStickyBean.getStickyImage().replace(" ", "%20"))
				.placeholder(R.drawable.placeholder)
				.into(holder.imgv_sticky);

        holder.name.setText(objStickyBean.getStickyTitle());
        // Every row gets the same label text, whatever item it holds.
        holder.txt_category.setText("Pemberitahuan");

		return v;
	}

	public class ViewHolder {
		public TextView txt_category,name,anim_stat;
		public ImageView imgv_sticky;
	}

}
