/*
 * Shows a list with one row per WaterRecords entry, each row inflated from list_item with a line
 * built from that record's time. The row's TextView is looked up once, when the row is first
 * inflated, and cached in a ViewHolder tag that recycled rows reuse. getCount reads the size of
 * the list passed in, so the rows follow that list.
 */
package com.example.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utility.WaterRecords;
import com.ssntpl.watermeter.R;

import java.util.ArrayList;

public class RecordsAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<WaterRecords> waterRecords;

	public RecordsAdapter(Context context, ArrayList<WaterRecords> waterRecords) {
		this.waterRecords = waterRecords;
		this.mContext = context;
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
			convertView = inflater.inflate(R.layout.list_item, null);
			holder.dateTimeShow = (TextView) convertView
					.findViewById(R.id.datetimeshow);
			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A stored time of "08:30" appears as "Done at 08:30".
		holder.dateTimeShow.setText("Done at "
				+ waterRecords.get(position).getTime());

		return convertView;
	}

	class ViewHolder {
		TextView dateTimeShow;
	}

}
