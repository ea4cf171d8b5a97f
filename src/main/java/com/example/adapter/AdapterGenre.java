/*
 * Shows genres as list rows and opens the per-genre category screen when a row is tapped. Like the
 * category adapters, it keeps the caller's list as ArrayAdapter's live data and a copy for filter
 * to rebuild from. getView binds name and blurred image and attaches a click listener per bind;
 * the listener passes the chosen genre on through static Constant fields before starting the next
 * activity.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelia.animechannelsubindo.R;
import com.solvelia.animechannelsubindo.activity.ActivityCategoryByGenre;
import com.balysv.materialripple.MaterialRippleLayout;
import com.example.item.ItemGenre;
import com.example.util.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class AdapterGenre extends ArrayAdapter<ItemGenre> {

	private Activity activity;
	private List<ItemGenre> items;
	private ArrayList<ItemGenre> arraylist;
	private int row;
	private ItemGenre objAllBean;

	public AdapterGenre(Activity act, int row, List<ItemGenre> items) {
		super(act, row, items);
		this.activity = act;
		this.row = row;
		this.items = items;
        // Starting set kept apart from the live list, which filter clears and refills.
        this.arraylist = new ArrayList<ItemGenre>();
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


		// Returns the row unbound when position is past the end, e.g. position 5 in a list of 5.
		if (items == null || (position + 1) > items.size()) {

			return v;
		}

		objAllBean = items.get(position);

        holder.txt = v.findViewById(R.id.gentext);
        holder.img_cat = v.findViewById(R.id.image);

	    holder.txt.setText(objAllBean.getGenName());


	    holder.ripple = v.findViewById(R.id.ripple);

        Picasso.with(activity)
                .load(objAllBean.getGenImage().replace(" ", "%20"))
                .placeholder(R.drawable.placeholder)
                .transform(new BlurTransformation(getContext(), 2, 1))
                .into(holder.img_cat);

	    // A new listener replaces the old one on every bind, so a recycled row always opens the
	    // genre at its latest position.
	    holder.ripple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Re-read at click time because objAllBean is shared and overwritten by each later
                // getView; the final position picks the item now in the live list, which filter
                // may have changed.
                objAllBean = items.get(position);
                // The genre id and title reach the next screen through these static fields, not
                // Intent extras, so they must be set before startActivity.
                Constant.GENRE_ID = objAllBean.getGenId();
                Constant.GENRE_TITLE = objAllBean.getGenName();

           Intent genre = new Intent(activity, ActivityCategoryByGenre.class);
                activity.startActivity(genre);
            }
        });

		return v;
	}

	public class ViewHolder {

		public TextView txt;
		public ImageView img_cat;
		public MaterialRippleLayout ripple;

	}
	public void filter(String charText) {
		String query = charText.toLowerCase(Locale.getDefault());
		// Empty query restores all genres; otherwise a genre stays when its lower-cased name
		// contains the lower-cased query.
		items.clear();
		if (query.length() == 0) {
			items.addAll(arraylist);
		}
		else
		{
			for (ItemGenre item : arraylist)
			{
				if (item.getGenName().toLowerCase(Locale.getDefault()).contains(query))
				{
					items.add(item);
				}
			}
		}
		notifyDataSetChanged();
	}
}
