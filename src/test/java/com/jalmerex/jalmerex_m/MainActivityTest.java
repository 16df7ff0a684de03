package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void offline() {
        setNetwork(false);
    }

    @Test
    public void startShowsThreeTabsAndTheListWithStoredDraws() {
        insertHistory(2, 1, 2, 3, 4, 5, 6, 7);
        MainActivity activity = startApp();

        assertEquals("내 로또", ((Button) activity.findViewById(R.id.button_tab1_main)).getText().toString());
        assertEquals("QR 스캔", ((Button) activity.findViewById(R.id.button_tab2_main)).getText().toString());
        assertEquals("설정", ((Button) activity.findViewById(R.id.button_tab3_main)).getText().toString());
        assertNotNull(list(activity));
        assertEquals(2, MyLib.lottoHistory.length);
        assertArrayEquals(new int[7], MyLib.lottoHistory[0]);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, MyLib.lottoHistory[1]);
        assertNotNull(MyData.drawable_lottoball[45]);
    }
}
