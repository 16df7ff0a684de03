package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row view for MyList2Adapter: the games of one ticket and its delete label.
 */
public class MyList2ItemView extends LinearLayout {
	private TextView textViewMyLottoGames;
	/**
	 * Public so the adapter can set the item id as this view's tag.
	 */
	public TextView textViewMyLottoDel;

	public MyList2ItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mylist2itemview, this, true);

		textViewMyLottoGames = (TextView) findViewById(R.id.textViewMyLottoGames);
		textViewMyLottoDel = (TextView) findViewById(R.id.textViewMyLottoDel);
	}

	/**
	 * Index 0 sets the games, parsed as HTML, and index 1 the delete label. Any other index throws
	 * IllegalArgumentException.
	 */
	public void setContents(int idx, String item) {
		if (idx == 0) {
			textViewMyLottoGames.setText(Html.fromHtml(item));
		} else if (idx == 1) {
			textViewMyLottoDel.setText(item);
		} else {
			throw new IllegalArgumentException();
		}
	}
}
