/*
 * Two-string row model for MyList2Adapter: the id kept in mUrl is what getId returns and what the
 * adapter puts in a view's tag.
 */
package com.jalmerex.jalmerex_m;

public class MyList2Item {
	private boolean mSelectable = true;
	private String mUrl;
	private String[] mData;
	
	public MyList2Item(String id, String data0, String data1) {
		mUrl = id;
		mData = new String[2];
		mData[0] = data0;
		mData[1] = data1;
	}

	public MyList2Item(String id, String[] data) {
	    mUrl = id;
		// The array is kept as given, so getData(index) returns null for any index at or past its
		// length.
		mData = data;
	}
	
	public boolean isSelectable() {
		return mSelectable;
	}

	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

	public String getId() {
		return mUrl;
	}
	
	public void setId(String id) {
	    mUrl = id;
	}
	
	public String[] getData() {
		return mData;
	}
	
	public String getData(int index) {
		// A negative index is not checked and throws ArrayIndexOutOfBoundsException.
		if (mData == null || index >= mData.length) {
			return null;
		}
		return mData[index];
	}
	
	public void setData(String[] data) {
		mData = data;
	}
	
	/**
	 * Equality test only: 0 when the arrays match in length and every element, -1 otherwise; it
	 * throws when this item's data is null.
	 */
	public int compareTo(MyList2Item other) {
		if (mData != null) {
			String[] otherData = other.getData();
			if (mData.length == otherData.length) {
				for (int i=0; i<mData.length; i++){
					if (! mData[i].equals(otherData[i])) {
						return -1;
					}
				}
			} else {
				return -1;
			}
		} else {
			throw new IllegalArgumentException();
		}
		return 0;
	}

}
