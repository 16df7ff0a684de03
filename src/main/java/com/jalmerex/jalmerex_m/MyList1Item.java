/*
 * Holds one list row: an id, an array of display strings (four when built from separate strings),
 * and a selectable flag that the adapter reads.
 */
package com.jalmerex.jalmerex_m;

public class MyList1Item {
	private boolean mSelectable = true;
	private String mId;
	private String[] mData;
	
	public MyList1Item(String id, String data0, String data1, String data2, String data3) {
		mId = id;
		mData = new String[4];
		mData[0] = data0;
		mData[1] = data1;
		mData[2] = data2;
		mData[3] = data3;
	}

	public MyList1Item(String id, String[] data) {
		mId = id;
		// The array is kept as given, so its length may differ from four; getData(index) returns
		// null past its end.
		mData = data;
	}
	
	public boolean isSelectable() {
		return mSelectable;
	}

	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

	public String getId() {
		return mId;
	}
	
	public void setId(String id) {
		mId = id;
	}
	
	public String[] getData() {
		return mData;
	}
	
	public String getData(int index) {
		// A negative index is not checked and still throws ArrayIndexOutOfBoundsException.
		if (mData == null || index >= mData.length) {
			return null;
		}
		return mData[index];
	}
	
	public void setData(String[] data) {
		mData = data;
	}
	
	/**
	 * Tests equality only: it returns 0 when both arrays match in length and every element, and -1
	 * otherwise. For example, ["a","b"] against ["a","c"] gives -1. It throws when this item's
	 * data is null.
	 */
	public int compareTo(MyList1Item other) {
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
