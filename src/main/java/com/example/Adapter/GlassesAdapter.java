/*
 * Shows a grid with one cell per WaterRecords entry, each cell inflated from grid_item and showing
 * that record's time string. getCount follows the list handed to the constructor, which is stored
 * by reference rather than copied. getView uses the view-holder pattern: a new cell caches its
 * views in a ViewHolder set as its tag, and a recycled cell reads that tag back.
 */
package com.example.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Utility.WaterRecords;
import com.ssntpl.watermeter.R;

import java.util.ArrayList;

public class GlassesAdapter extends BaseAdapter {

	ArrayList<WaterRecords> waterRecords;
	Context mContext;

	public GlassesAdapter(Context context, ArrayList<WaterRecords> waterRecords) {
		this.mContext = context;
		this.waterRecords = waterRecords;
	}

	@Override
	public int getCount() {
		return waterRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			
			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grid_item, null);
			
			holder.glass = (ImageView) convertView.findViewById(R.id.glass);
			holder.glass_text = (TextView) convertView
					.findViewById(R.id.glass_time);
			// Storing the holder as the tag lets a recycled cell skip findViewById on later calls.
			convertView.setTag(holder);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the text changes per position; the image keeps whatever the layout gives it.
		holder.glass_text.setText(waterRecords.get(position).getTime());

		return convertView;
	}

	class ViewHolder {
		ImageView glass;
		TextView glass_text;
	}

}
