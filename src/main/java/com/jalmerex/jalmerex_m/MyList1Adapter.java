/*
 * Feeds MyList1Item rows to a list view, drawing each with a MyList1ItemView that is reused when
 * the list passes back a recycled view. Rows live in mItems, filled by addItem or replaced by
 * setListItems; none of the mutators call notifyDataSetChanged.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList1Adapter extends BaseAdapter {
	private Context mContext = null;
	private List<MyList1Item> mItems = new ArrayList<MyList1Item>();

	public MyList1Adapter(Context context) {
		mContext = context;
	}
	
	public void clear() {
		mItems.clear();
	}
	
	public void addItem(MyList1Item it) {
		mItems.add(it);
	}
	
	public void setListItems(List<MyList1Item> lit) {
		// Keeps the caller's list reference, so later changes to that list show up in the adapter.
		mItems = lit;
	}
	
	public int getCount() {
		return mItems.size();
	}
	
	public Object getItem(int position) {
		return mItems.get(position);
	}
	
	public long getItemId(int position) {
		// A row's position doubles as its id.
		return position;
	}
	
	public boolean areAllItemsSelectable() {
		return false;
	}
	
	public boolean isSelectable(int position) {
		try {
			// An out-of-range position reports false instead of throwing.
			return mItems.get(position).isSelectable();
		} catch (IndexOutOfBoundsException ex) { 
			return false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyList1ItemView itemView;
		if (convertView == null) {
			itemView = new MyList1ItemView(mContext);			
		} else {								  
			// The cast assumes only MyList1ItemView instances are recycled into this adapter.
			itemView = (MyList1ItemView) convertView;
		}
		
		itemView.setContents(0, mItems.get(position).getData(0));
		itemView.setContents(1, mItems.get(position).getData(1));
		itemView.setContents(2, mItems.get(position).getData(2));
		itemView.setContents(3, mItems.get(position).getData(3));
		// The item's id goes into this view's tag, so code that reads that tag gets the row's id.
		itemView.textViewMyLotto.setTag(mItems.get(position).getId());
		
		return itemView;
	}
}
