/*
 * Binds anime categories to list rows and filters them by name. The caller's list stays
 * ArrayAdapter's live data while a copy keeps the full set. getView fills a row with name, status,
 * episode count, a status-colored background and a blurred cover, and filter clears the live list,
 * refills it from the copy with matching items and tells the list to redraw.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.item.ItemCategory;
import com.solvelia.animechannelsubindo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class CategoryAdapter extends ArrayAdapter<ItemCategory> {

	private Activity activity;
	private List<ItemCategory> items;
	private ArrayList<ItemCategory> arraylist;
	private int row;
	private ItemCategory objAllBean;

	public CategoryAdapter(Activity act, int row, List<ItemCategory> items) {
		super(act, row, items);
		this.activity = act;
		this.row = row;
		this.items = items;
        // Holds every item present at construction, so clearing the live list in filter loses
        // nothing.
        this.arraylist = new ArrayList<ItemCategory>();
        this.arraylist.addAll(items);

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

		// Rows whose position is not below size, e.g. position 4 with 4 items, are returned
		// unbound.
		if (items == null || (position + 1) > items.size()) {

			return v;
		}

		objAllBean = items.get(position);

		holder.txt = v.findViewById(R.id.text);
		holder.img_cat = v.findViewById(R.id.image);
        holder.anim_stat = v.findViewById(R.id.statsnim);
        holder.total_video = v.findViewById(R.id.texttotalvideo);

        holder.txt.setText(objAllBean.getCategoryName());
        holder.anim_stat.setText(objAllBean.getAnimeStatus());
        // The count is appended to a fixed prefix, e.g. 12 gives "Total Episode : 12".
        holder.total_video.setText("Total Episode : "+objAllBean.getTotalVideos());

        // Row background depends on the anime status
        RelativeLayout rowLayout = v.findViewById(R.id.rltv_01);
        // Only Ongoing or Complete, matched exactly and case-sensitively, set a background; other
        // statuses keep whatever background the row already had.
        String status = String.valueOf(holder.anim_stat.getText());

        if (status.equals("Ongoing")) {
            rowLayout.setBackgroundResource(R.drawable.button_options);
        }
        else if (status.equals("Complete")){
            rowLayout.setBackgroundResource(R.drawable.button_options2);
        }

		// The URL is loaded with spaces as %20 and blurred with radius 2 at sampling 1, with a
		// placeholder until it arrives.
		Picasso.with(activity)
				.load(objAllBean.getCategoryImageurl().replace(" ", "%20"))
				.placeholder(R.drawable.placeholder)
                .transform(new BlurTransformation(getContext(), 2, 1))
				.into(holder.img_cat);

		return v;
	}

	public class ViewHolder {

		public TextView txt,anim_stat,total_video;
		public ImageView img_cat;

	}
	public void filter(String charText) {
    	String query = charText.toLowerCase(Locale.getDefault());
        // Changing this list is what changes the rows, since ArrayAdapter draws from it. An empty
        // query brings back all items; otherwise a lower-cased substring test keeps, say, "naruto"
        // for "Naruto Shippuden".
        items.clear();
        if (query.length() == 0) {
            items.addAll(arraylist);
        } 
        else
        {
            for (ItemCategory item : arraylist)
            {
                if (item.getCategoryName().toLowerCase(Locale.getDefault()).contains(query))
                {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
