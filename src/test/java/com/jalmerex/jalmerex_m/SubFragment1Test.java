/*
 * Each test starts offline with one drawn round, last (3, 11, 17, 25, 38, 44, bonus 9), stores
 * tickets through insertTicket or the screens, starts the app and reads the list's item DTOs,
 * labels and the MYLOTTO table. On the first page, position 0 is targetRound(), not yet drawn, and
 * position 1 is last, so counts and ranks are read there. Sub-screens are looked up by tag through
 * child(), and dialogs are answered through ShadowAlertDialog's latest dialog. frames() runs
 * before scrolling and item clicks so the list views have been laid out.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The 내 로또 list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubFragment1Test {
    int last;

    @Before
    public void offlineWithOneDrawnRound() {
        setNetwork(false);
        last = targetRound() - 1;
        // The draw for last; the ticket, rank and checker tests below are matched against it.
        insertHistory(last, 3, 11, 17, 25, 38, 44, 9);
    }

    @Test
    public void listShowsRoundsNewestFirstAndPagesThroughThem() {
        insertTicket(last, 3, 11, 17, 25, 38, 44);
        insertTicket(last, 1, 2, 3, 4, 5, 6);
        // Written before startApp so the list reads 500 rows per page.
        context().getSharedPreferences(MyData.ProjectName, 0).edit().putInt("prefListPerPage", 500).commit();
        SubFragment1 list = list(startApp());
        // For example, with targetRound 1200 this is ceil(2.4) = 3 pages.
        int pages = (int) Math.ceil(targetRound() / 500.0);

        SubFragment1_ListViewItemDTO waiting = list.initItemList.get(0);
        assertEquals(String.format("%3d회:", targetRound()), waiting.getOrderNumText());
        assertEquals("00,00,00,00,00,00/00", waiting.getWinLottoText());
        assertTrue(waiting.getWinDateAndResultText().contains("(추첨전)"));
        SubFragment1_ListViewItemDTO drawn = list.initItemList.get(1);
        assertEquals("03,11,17,25,38,44/09", drawn.getWinLottoText());
        // Both tickets for last are counted, whatever their numbers.
        assertEquals("(2개)", drawn.getMyLottoCountText());
        assertEquals(last, drawn.getDBno());
        assertEquals(500, list.initItemList.size());
        assertEquals(View.VISIBLE, list.linearLayout_page_sf1.getVisibility());
        assertEquals("1 / " + pages, list.textView_page_sf1.getText().toString());

        click(list.button_next_sf1);
        assertEquals("2 / " + pages, list.textView_page_sf1.getText().toString());
        // Page 2 begins 500 rounds below the newest; with targetRound 1200 that is round 700.
        assertEquals(String.format("%3d회:", targetRound() - 500), list.initItemList.get(0).getOrderNumText());
        // Ten pages ahead is past the end, so the page stops at the last one, whose final row is
        // round 1.
        click(list.button_next10_sf1);
        assertEquals(pages + " / " + pages, list.textView_page_sf1.getText().toString());
        assertEquals("  1회:", list.initItemList.get(list.initItemList.size() - 1).getOrderNumText());
        click(list.button_previous_sf1);
        assertEquals((pages - 1) + " / " + pages, list.textView_page_sf1.getText().toString());
        // Ten back from page pages - 1 stops at page 1 instead of going below it.
        click(list.button_previous10_sf1);
        assertEquals("1 / " + pages, list.textView_page_sf1.getText().toString());

        frames();
        click(list.button_scrollToBottom_sf1);
        frames();
        // A full page of 500 rows ends at position 499.
        assertEquals(499, list.listViewWithCheckbox.getLastVisiblePosition());
        click(list.button_scrollToTop_sf1);
        frames();
        assertEquals(0, list.listViewWithCheckbox.getFirstVisiblePosition());
    }

    @Test
    public void listWorksAgainAfterItsViewIsRecreated() {
        insertTicket(last, 1, 2, 3, 4, 5, 6);
        SubFragment1 list = list(startApp());
        // Recreating the view rebinds the widgets; the count and the paging must still work on the
        // new ones.
        recreateView(list);

        assertEquals("(1개)", list.initItemList.get(1).getMyLottoCountText());
        click(list.button_next_sf1);
        assertTrue(list.textView_page_sf1.getText().toString().startsWith("2 / "));
    }

    @Test
    public void togglesShowPrizeTablesBallsAndRanksAndAreKept() {
        // Five drawn numbers plus the bonus 9 make this a rank-2 ticket.
        insertTicket(last, 3, 11, 17, 25, 38, 9);
        SubFragment1 list = list(startApp());
        SubFragment1_ListViewItemDTO drawn = list.initItemList.get(1);
        assertFalse(drawn.isShowWinMoneyInfo());
        assertTrue(drawn.isShowWinLottoText());
        // Result preview is off by default, so no rank text shows yet.
        assertFalse(drawn.getWinDateAndResultText().contains("2등"));

        click(list.button_winMoneyInfo_sf1);
        click(list.button_lottoBall_sf1);
        click(list.button_previewWinResult_sf1);
        drawn = list.initItemList.get(1);
        assertTrue(drawn.isShowWinMoneyInfo());
        assertNotNull(drawn.getWinMoneyInfoBitmap());
        assertTrue(drawn.isShowLottoBall());
        assertFalse(drawn.isShowWinLottoText());
        // Ball drawables are indexed by number minus one (3 gives index 2); the undrawn round's 00
        // balls use index 45.
        assertSame(MyData.drawable_lottoball[2], drawn.getLottoBall_001());
        assertSame(MyData.drawable_lottoball[45], list.initItemList.get(0).getLottoBall_001());
        assertTrue(drawn.getWinDateAndResultText().contains("<font COLOR='RED'>2등:1개</font>"));

        // the choices are kept for the next start
        SubFragment1 again = list(startApp());
        assertTrue(again.initItemList.get(1).isShowWinMoneyInfo());
        assertTrue(again.initItemList.get(1).isShowLottoBall());
        assertTrue(again.initItemList.get(1).getWinDateAndResultText().contains("2등:1개"));
    }

    @Test
    public void deleteAllAsksFirstAndEmptiesTheTickets() {
        insertTicket(last, 1, 2, 3, 4, 5, 6);
        SubFragment1 list = list(startApp());
        assertEquals("(합계:1)", list.textView_myLottoTotal_sf1.getText().toString());

        click(list.button_deleteAll_sf1);
        // Cancelling keeps the row; only the positive button deletes.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, count("select count(*) from MYLOTTO"));

        click(list.button_deleteAll_sf1);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, count("select count(*) from MYLOTTO"));
        // With no tickets the total and the per-round count are blank, not zero.
        assertEquals("", list.textView_myLottoTotal_sf1.getText().toString());
        assertEquals("", list.initItemList.get(1).getMyLottoCountText());
    }

    @Test
    public void roundDetailListsTheTicketsWithRanksAndDeletesOne() {
        insertTicket(last, 3, 11, 17, 25, 38, 9);
        MainActivity activity = startApp();
        SubFragment1 list = list(activity);
        frames();
        // Position 1 opens the detail of round last.
        shadowOf(list.listViewWithCheckbox).performItemClick(1);
        idle();

        SubFragment2 detail = (SubFragment2) child(activity, "SubFragment2");
        assertEquals(last + "회: 03,11,17,25,38,44/09 (" + new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(SubFragment2.drawDate(last).getTime()) + ")", detail.textView_header_sf2.getText().toString());
        MyList2Item item = (MyList2Item) detail.listViewDataAdapter.getItem(0);
        // Numbers are listed ascending: drawn matches in red, the bonus 09 in green, then the
        // rank.
        assertEquals("A 수동 <font COLOR='RED'>03</font>,<font COLOR='#00AA19'>09</font>,<font COLOR='RED'>11</font>,"
                + "<font COLOR='RED'>17</font>,<font COLOR='RED'>25</font>,<font COLOR='RED'>38</font> 2등<br/>", item.getData(0));
        assertEquals("삭제", item.getData(1));

        frames();
        // Clicking a ticket row asks to delete it; confirming empties both the adapter and the
        // table.
        shadowOf(detail.listView_001_sf2).performItemClick(0);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, detail.listViewDataAdapter.getCount());
        assertEquals(0, count("select count(*) from MYLOTTO"));

        click(detail.button_back_sf2);
        assertNotNull(list(activity));
    }

    @Test
    public void typedTicketIsStoredAndCountedAndAnEmptyOneIsRefused() {
        MainActivity activity = startApp();
        click(list(activity).button_input_sf1);
        SubFragment2_2 input = (SubFragment2_2) child(activity, "SubFragment2_2");
        assertEquals(String.valueOf(targetRound()), input.editText_round_sf2_2.getText().toString());

        click(input.button_save_sf2_2);
        // An empty first game is refused before the round is checked.
        assertEquals("게임마다 1~45 사이의 서로 다른 번호 6개를 입력하세요.", ShadowToast.getTextOfLatestToast());
        input.editText_round_sf2_2.setText(String.valueOf(targetRound() + 1));
        input.editText_games_sf2_2[0].setText("1 2 3 4 5 6");
        click(input.button_save_sf2_2);
        // Round targetRound + 1 is refused even with a valid game.
        assertEquals("회차는 1~" + targetRound() + " 사이로 입력하세요.", ShadowToast.getTextOfLatestToast());
        input.editText_games_sf2_2[0].setText("45, 7 3-12 30 1");
        input.editText_games_sf2_2[1].setText("1 1 2 3 4 5");
        // Neither refused save wrote a row; the games set here are saved by the next click.
        assertEquals(0, count("select count(*) from MYLOTTO"));

        input.editText_round_sf2_2.setText(String.valueOf(last));
        click(input.button_save_sf2_2);
        // Only the first game is kept, since 1 1 2 3 4 5 repeats 1, giving gamecount 1. Its
        // numbers, mixed commas, spaces and hyphens, are stored sorted at two digits each: 45, 7,
        // 3, 12, 30, 1 becomes 010307123045, after the round padded to four digits.
        assertEquals(1, count("select count(*) from MYLOTTO where no = " + last + " and gamecount = 1"
                + " and url like '%?v=" + String.format("%04d", last) + "m010307123045n000000000000%'"));
        assertEquals("(1개)", list(activity).initItemList.get(1).getMyLottoCountText());
    }

    @Test
    public void allRoundsCheckNamesTheRoundWhoseNumbersWereTyped() {
        MainActivity activity = startApp();
        click(list(activity).button_checkAllWin_sf1);
        SubFragment2_3 check = (SubFragment2_3) child(activity, "SubFragment2_3");

        check.editText_numbers_sf2_3.setText("3 11 17 25");
        click(check.button_check_sf2_3);
        // Four numbers are refused and the result stays blank.
        assertEquals("1~45 사이의 서로 다른 번호 6개를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("", check.textView_result_sf2_3.getText().toString());

        check.editText_numbers_sf2_3.setText("44 38 25 17 11 3");
        click(check.button_check_sf2_3);
        String result = check.textView_result_sf2_3.getText().toString();
        // Order does not matter: the six numbers, reversed, equal last's draw, so rank 1 names
        // last and rank 2 shows - for no round.
        assertTrue(result, result.contains("1등: " + last));
        assertTrue(result, result.contains("2등: -"));
    }
}
