/*
 * Checks that the list adapters inflate their row layouts and bind each item's fields to views.
 * The johap-result adapter is also checked for view recycling: a row passed back in as convertView
 * is rebound with the second item's values, and fields shown for the first item are reset. The
 * MyList1 adapter is checked for its four texts, with the item's id placed in a view's tag.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The row adapters inflate their layouts and bind their items. */
@RunWith(RobolectricTestRunner.class)
public class ListRowTest {
    @Test
    public void johapResultRowsBindAndRecycle() {
        SubFragmentJohapResult_ListViewItemDTO first = new SubFragmentJohapResult_ListViewItemDTO();
        first.setChecked(true);
        first.setListOrderNumText("1.");
        first.setShowLottoNumText(true);
        first.setLottoNumText("<b>01,02,03,04,05,06</b>");
        first.setShowLottoInfo(false);
        first.setShowLottoInfo02(true);
        first.setLottoInfoText02("합계: 21");
        SubFragmentJohapResult_ListViewItemDTO second = new SubFragmentJohapResult_ListViewItemDTO();
        second.setListOrderNumText("2.");
        second.setShowLottoNumText(false);
        List<SubFragmentJohapResult_ListViewItemDTO> items = new ArrayList<>();
        items.add(first);
        items.add(second);
        SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter adapter =
                new SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(context(), items);

        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, null);
        assertTrue(((CheckBox) row.findViewById(R.id.checkBox_001_sfjr)).isChecked());
        assertEquals("1.", ((TextView) row.findViewById(R.id.textView_listOrderNum_sfjr)).getText().toString());
        // The item text carries HTML bold tags, but the view shows only the characters, so the
        // markup is parsed and not shown as typed.
        assertEquals("01,02,03,04,05,06", ((TextView) row.findViewById(R.id.textView_lottoNum_sfjr)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.linearLayout_lottoInfo_sfjr).getVisibility());
        assertEquals("합계: 21", ((TextView) row.findViewById(R.id.textView_lottoInfo02_sfjr)).getText().toString());

        // Passing the earlier row back as convertView returns the same view, rebound to the second
        // item.
        assertSame(row, adapter.getView(1, row, null));
        // The second item never set checked, so recycling must clear the check left by the first
        // item.
        assertFalse(((CheckBox) row.findViewById(R.id.checkBox_001_sfjr)).isChecked());
        assertEquals("2.", ((TextView) row.findViewById(R.id.textView_listOrderNum_sfjr)).getText().toString());
        // setShowLottoNumText(false) hides the whole number layout, not just its text.
        assertEquals(View.GONE, row.findViewById(R.id.linearlayout_lottoNum_sfjr).getVisibility());
    }

    @Test
    public void myList1RowsBindTheirFourTexts() {
        MyList1Adapter adapter = new MyList1Adapter(context());
        adapter.addItem(new MyList1Item("id7", "7회", "01,02,03,04,05,06/07", "<i>2002-12-07</i>", "(2개)"));
        MyList1ItemView row = (MyList1ItemView) adapter.getView(0, null, null);
        assertEquals("7회", ((TextView) row.findViewById(R.id.textViewOrderLotto)).getText().toString());
        assertEquals("01,02,03,04,05,06/07", ((TextView) row.findViewById(R.id.textViewWinLotto)).getText().toString());
        // The date also arrives as HTML, and only its plain text is shown.
        assertEquals("2002-12-07", ((TextView) row.findViewById(R.id.textViewWinDate)).getText().toString());
        assertEquals("(2개)", row.textViewMyLotto.getText().toString());
        // The item's first field goes into the tag of the ticket-count view, where a click handler
        // can read it back.
        assertEquals("id7", row.textViewMyLotto.getTag());
    }
}
