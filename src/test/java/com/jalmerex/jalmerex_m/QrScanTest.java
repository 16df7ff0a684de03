/*
 * Drives ticket QR scanning end to end: a QR picture of a ticket URL built by MyLib.make_QRcodeURL
 * is handed to the scanner fragment's onFrame, which decodes it with zxing and passes the result
 * to the owning screen's callback. Each test opens either the second main tab or the list's QR
 * screen. It then finds the scanner by its "SubBarcodeFragment" tag in that screen's child
 * fragment manager and checks the MYLOTTO table, the shown text and the sounds. idle() follows
 * each scan so posted work has run before the asserts.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ticket QR codes through the scanner stand-in's frame entry. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    int last;
    String ticket;

    @Before
    public void offline() {
        setNetwork(false);
        // Tickets are made for the round just before targetRound().
        last = targetRound() - 1;
        // Two of the five game rows are filled, so a stored copy of this ticket has gamecount 2,
        // as the asserts below check.
        ticket = MyLib.make_QRcodeURL(last, new int[][]{{3, 7, 3, 45, 12, 30, 1}, new int[7], {2, 1, 2, 3, 4, 5, 6},
                new int[7], new int[7]}, "0123456789");
    }

    @Test
    public void qrTabStoresATicketCodeAndOnlyBeepsAtOtherCodes() throws Exception {
        MainActivity activity = startApp();
        click(activity.findViewById(R.id.button_tab2_main));
        PlaceholderFragment2 tab = (PlaceholderFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        BarCodeScannerFragment scanner = (BarCodeScannerFragment) tab.getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");

        scanner.onFrame(qrPicture(ticket));
        idle();
        assertEquals(1, count("select count(*) from MYLOTTO where no = " + last + " and gamecount = 2"));
        assertEquals(ticket, tab.textViewInfo.getText().toString());
        // A ticket plays beep_24; beep_10 is the sound for a code that is not a ticket, checked
        // further down.
        assertTrue(shadowOf(tab.soundPool).wasResourcePlayed(R.raw.beep_24));
        assertFalse(shadowOf(tab.soundPool).wasResourcePlayed(R.raw.beep_10));

        // A URL that is not a ticket adds no row, so the count stays at the one ticket, and it
        // only beeps.
        scanner.onFrame(qrPicture("https://example.com/?v=12"));
        idle();
        assertEquals(1, count("select count(*) from MYLOTTO"));
        assertTrue(shadowOf(tab.soundPool).wasResourcePlayed(R.raw.beep_10));

        // The placeholder text follows the torch state: it starts off, and the toggle button
        // switches it on through setTorch.
        assertTrue(((TextView) scanner.getView()).getText().toString().contains("꺼짐"));
        click(tab.mToggleButton);
        assertTrue(((TextView) scanner.getView()).getText().toString().contains("켜짐"));
    }

    @Test
    public void listScannerStoresEachCodeOnceAndReturnsToTheCountedList() throws Exception {
        MainActivity activity = startApp();
        click(list(activity).button_qrcode_sf1);
        SubFragmentQrcode qrcode = (SubFragmentQrcode) child(activity, "SubFragmentQrcode");
        BarCodeScannerFragment scanner = (BarCodeScannerFragment) qrcode.getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");

        // The same frame twice: the second decode must neither add a row nor repeat the line in
        // the scan message.
        scanner.onFrame(qrPicture(ticket));
        scanner.onFrame(qrPicture(ticket));
        idle();
        assertEquals(1, count("select count(*) from MYLOTTO where no = " + last + " and gamecount = 2"));
        assertEquals(ticket + "\n", qrcode.textView_scan_msg_sfq.getText().toString());

        click(qrcode.button_back_sfq);
        // Back on the list, position 1 is round last, and its count shows the ticket's two games.
        assertEquals("(2개)", list(activity).initItemList.get(1).getMyLottoCountText());
    }

    @Test
    public void listScannerStillStoresCodesAfterItsViewIsRecreated() throws Exception {
        MainActivity activity = startApp();
        click(list(activity).button_qrcode_sf1);
        SubFragmentQrcode qrcode = (SubFragmentQrcode) child(activity, "SubFragmentQrcode");
        // Rebuilding the view before the scan checks that the scanner's callback still reaches
        // storage afterwards.
        recreateView(qrcode);

        BarCodeScannerFragment scanner = (BarCodeScannerFragment) qrcode.getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        scanner.onFrame(qrPicture(ticket));
        idle();
        assertEquals(1, count("select count(*) from MYLOTTO where no = " + last + " and gamecount = 2"));
    }
}
