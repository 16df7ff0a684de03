/*
 * Feeds MyList2Item rows to a list view, drawing two text fields per row with a recycled or new
 * MyList2ItemView. Rows live in mItems, changed by clear, addItem or setListItems, and none of
 * these call notifyDataSetChanged.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList2Adapter extends BaseAdapter {
	private Context mContext = null;
	private List<MyList2Item> mItems = new ArrayList<MyList2Item>();

	public MyList2Adapter(Context context) {
		mContext = context;
	}
	
	public void clear() {
		mItems.clear();
	}
	
	public void addItem(MyList2Item it) {
		mItems.add(it);
	}
	
	public void setListItems(List<MyList2Item> lit) {
		// Stores the caller's list reference, not a copy.
		mItems = lit;
	}
	
	public int getCount() {
		return mItems.size();
	}
	
	public Object getItem(int position) {
		return mItems.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public boolean areAllItemsSelectable() {
		return false;
	}
	
	public boolean isSelectable(int position) {
		try {
			return mItems.get(position).isSelectable();
		} catch (IndexOutOfBoundsException ex) { 
			// An out-of-range position reports false instead of throwing.
			return false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyList2ItemView itemView;
		if (convertView == null) {
			itemView = new MyList2ItemView(mContext);			
		} else {								  
			// The cast assumes only MyList2ItemView instances are recycled into this adapter.
			itemView = (MyList2ItemView) convertView;
		}
		
		itemView.setContents(0, mItems.get(position).getData(0));
		itemView.setContents(1, mItems.get(position).getData(1));
		// The item's id (its mUrl) is put in this view's tag, so code reading that tag can tell
		// which row it belongs to.
		itemView.textViewMyLottoDel.setTag(mItems.get(position).getId());
		
		return itemView;
	}
}
