/*
 * Row view for MyList1Adapter: it inflates mylist1itemview into itself, keeps its four text views,
 * and fills them by index through setContents, with index 2 rendered as HTML.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyList1ItemView extends LinearLayout {
	private TextView textViewOrderLotto;
	private TextView textViewWinLotto;
	private TextView textViewWinDate;
	/**
	 * Public so the adapter can set its tag directly.
	 */
	public TextView textViewMyLotto;
	
	private Context mContext = null;

	public MyList1ItemView(Context context) {
		super(context);
		mContext = context;		
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true puts the layout's views inside this LinearLayout, so findViewById
		// below finds them.
		inflater.inflate(R.layout.mylist1itemview, this, true);
		
		textViewOrderLotto = (TextView) findViewById(R.id.textViewOrderLotto);
		textViewWinLotto = (TextView) findViewById(R.id.textViewWinLotto);
		textViewWinDate = (TextView) findViewById(R.id.textViewWinDate);
		textViewMyLotto = (TextView) findViewById(R.id.textViewMyLotto);		
	}
	
	public void setContents(int idx, String item) {
		if (idx == 0) {
		    textViewOrderLotto.setText(item);
		}else if (idx == 1) {
			textViewWinLotto.setText(item);
		} else if (idx == 2) {
            // Only index 2 is parsed as HTML, so tags in that string render as styling; the other
            // indexes show plain text.
            textViewWinDate.setText(Html.fromHtml(item));
        } else if (idx == 3) {
            textViewMyLotto.setText(item);
		} else {
			// Any index outside 0 to 3 throws.
			throw new IllegalArgumentException();
		}
	}
}
