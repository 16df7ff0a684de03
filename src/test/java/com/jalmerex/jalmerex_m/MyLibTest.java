/*
 * Checks MyLib's pure rules and renderers. These cover rank checks against a draw, a cross-check
 * over every stored round, QR URL building and parsing, combination ranking among the 8,145,060
 * six-of-45 sets, draw statistics text, prize after tax, shuffles and digests, and the bitmaps it
 * draws. NATIVE graphics mode makes Robolectric render real pixels, so the bitmap tests can read
 * colours.
 */
package com.jalmerex.jalmerex_m;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

/** MyLib's rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyLibTest {
    /**
     * Six main numbers followed by the bonus 9.
     */
    static final int[] DRAW = {3, 11, 17, 25, 38, 44, 9};

    @Test
    public void ranksFollowMainMatchesAndTheBonus() {
        assertEquals(1, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 25, 38, 44}));
        // Five main matches plus the bonus give rank 2. Five main matches without it give rank 3.
        assertEquals(2, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 25, 38, 9}));
        assertEquals(3, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 25, 38, 45}));
        // Four main matches plus the bonus still give rank 4: the bonus only lifts a five-match.
        assertEquals(4, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 25, 9, 45}));
        assertEquals(5, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 1, 9, 45}));
        assertEquals(0, MyLib.checkWin(DRAW, new int[]{3, 11, 1, 2, 9, 45}));
        // invalid sets never win
        assertEquals(0, MyLib.checkWin(DRAW, new int[]{3, 11, 17, 25, 38, 46}));
        assertEquals(0, MyLib.checkWin(DRAW, new int[]{3, 3, 17, 25, 38, 44}));
        assertEquals(0, MyLib.checkWin(new int[7], new int[]{3, 11, 17, 25, 38, 44}));
        // A draw with a repeated number also rates every ticket 0.
        assertEquals(0, MyLib.checkWin(new int[]{3, 11, 17, 25, 38, 44, 44}, new int[]{3, 11, 17, 25, 38, 44}));

        // Main matches are wrapped in red, the bonus match in green, and other numbers are left
        // plain. A set that cannot be valid yields an empty string.
        assertEquals("<font COLOR='RED'>03</font>,<font COLOR='#00AA19'>09</font>,10,<font COLOR='RED'>11</font>,12,13",
                MyLib.checkWinStr(DRAW, new int[]{3, 9, 10, 11, 12, 13}));
        assertEquals("", MyLib.checkWinStr(DRAW, new int[]{3, 3, 10, 11, 12, 13}));
        assertEquals("", MyLib.checkWinStr(new int[7], new int[]{3, 9, 10, 11, 12, 13}));
    }

    @Test
    public void crossCheckListsTheRoundsEachRankWouldHaveWon() {
        // Round 1 matches nothing, round 2 is empty, round 3 is the draw itself, and round 4 has
        // five main numbers plus 44 as its bonus.
        MyLib.lottoHistory = new int[][]{{1, 2, 3, 4, 5, 6, 7}, new int[7], DRAW, {3, 11, 17, 25, 38, 1, 44}};
        // The ticket wins rank 1 in round 3 and rank 2 in round 4 through the bonus. The second
        // argument, 4, sets the range shown in the header, and round 4 appears wrapped in red.
        assertEquals("● 전체 회차 당첨 확인(1~4회)<br/>1등: 3<br/>2등: <font color='red'>4</font><br/>3등: -<br/>4등: -<br/>5등: -",
                MyLib.make_CrossCheckWin(new int[]{3, 11, 17, 25, 38, 44}, 4));
        assertEquals("", MyLib.make_CrossCheckWin(new int[6], 4));
    }

    @Test
    public void qrUrlRoundTripsAndRefusesGamesWithoutSixNumbers() {
        // The first value of each game is kept apart and the next six are the numbers. Games 2, 4
        // and 5 hold a repeat, zeros and 46.
        int[][] games = {{1, 7, 3, 45, 12, 30, 1}, {2, 1, 1, 2, 3, 4, 5}, {3, 40, 41, 42, 43, 44, 45}, new int[7], {2, 1, 2, 3, 4, 5, 46}};
        String url = MyLib.make_QRcodeURL(1234, games, "12345");
        assertEquals("https://m.dhlottery.co.kr/?v=1234m010307123045n000000000000q404142434445n000000000000n0000000000009999999999", url);
        assertTrue(url.matches(MyData.MyRegx));

        MyLib.LottoAtoEInfo info = MyLib.make_QRcodeURL_to_LottoAtoEInfo(url);
        assertEquals(1234, info.no);
        // Only the first and third games are valid, so gamecount is 2 and the second game parses
        // back as zeros.
        assertEquals(2, info.gamecount);
        // The numbers come back sorted, with the leading value unchanged: 7, 3, 45, 12, 30, 1
        // becomes 1, 3, 7, 12, 30, 45.
        assertArrayEquals(new int[]{1, 1, 3, 7, 12, 30, 45}, info.games[0]);
        assertArrayEquals(new int[7], info.games[1]);
        assertArrayEquals(new int[]{3, 40, 41, 42, 43, 44, 45}, info.games[2]);
        assertEquals("0123456789", MyLib.make_QRcodeURL_to_LottoAtoEInfo(
                MyLib.make_QRcodeURL(5, games, "0123456789")).trStr);

        // Round 0, a set of only invalid games, or all-zero games each yield an empty URL.
        assertEquals("", MyLib.make_QRcodeURL(0, games, ""));
        assertEquals("", MyLib.make_QRcodeURL(5, new int[][]{games[1], games[3], games[4], games[3], games[3]}, ""));
        assertEquals("", MyLib.make_QRcodeURL(5, new int[4][7], ""));
        assertNull(MyLib.make_QRcodeURL_to_LottoAtoEInfo("https://m.dhlottery.co.kr/?v=0005n000000000000n000000000000"
                + "n000000000000n000000000000n0000000000009999999999"));
    }

    @Test
    public void combinationRankAndNumbersAreInverse() {
        assertEquals(1, MyLib.getOrderNumber(new int[]{1, 2, 3, 4, 5, 6}));
        assertEquals(2, MyLib.getOrderNumber(new int[]{1, 2, 3, 4, 5, 7}));
        // 8,145,060 is the count of six-of-45 sets, so the last set in ascending order has the
        // highest rank.
        assertEquals(8145060, MyLib.getOrderNumber(new int[]{40, 41, 42, 43, 44, 45}));
        // A fixed seed keeps the 198 random ranks the same on every run, and both end ranks are
        // added by hand.
        Random random = new Random(7);
        int[] ranks = new int[200];
        ranks[0] = 1;
        ranks[1] = 8145060;
        for (int i = 2; i < ranks.length; i++) {
            ranks[i] = 1 + random.nextInt(8145060);
        }
        int[] result = new int[6];
        int[] rank = new int[1];
        for (int onum : ranks) {
            int[] numbers = MyLib.getLottoNumberByOrderNumber(onum);
            assertEquals(onum, MyLib.getOrderNumber(numbers));
            assertTrue(MyLib.getLottoNumberByOrderNumberNew(6, 45, onum, result));
            assertArrayEquals(numbers, result);
            // getOrderNumberNew gets the numbers shuffled, so it must rank the set regardless of
            // order.
            assertTrue(MyLib.getOrderNumberNew(6, 45, new int[]{numbers[5], numbers[0], numbers[3], numbers[1], numbers[4], numbers[2]}, rank));
            assertEquals(onum, rank[0]);
        }
        // One past the highest rank is refused.
        assertFalse(MyLib.getLottoNumberByOrderNumberNew(6, 45, 8145061, result));
        assertFalse(MyLib.getOrderNumberNew(6, 45, new int[]{0, 2, 3, 4, 5, 6}, rank));
        // Choosing 7 from 6 is refused.
        assertFalse(MyLib.getOrderNumberNew(7, 6, new int[]{1, 2, 3, 4, 5, 6, 7}, rank));
    }

    @Test
    public void statisticsTextLabelsTheDraw() {
        // The second array is the previous round, 100, then its six numbers and bonus.
        String text = MyLib.make_LottoInfoText(new int[]{1, 2, 3, 10, 11, 40, 5}, new int[]{100, 2, 10, 20, 30, 41, 42, 5});
        // The runs 1-2-3 and 10-11 give "3-2", the odd 1, 3, 11 against the even 2, 10, 40 give
        // 3:3, and the sum is 67.
        assertTrue(text, text.contains("연번: 3-2연번"));
        assertTrue(text, text.contains("홀짝: 3:3"));
        assertTrue(text, text.contains("합계: 67"));
        assertTrue(text, text.contains("AC값: " + MyLib.getAC(new int[]{1, 2, 3, 10, 11, 40})));
        // The last digits pair 1 with 11 and 10 with 40.
        assertTrue(text, text.contains("쌍끝수: 2쌍-2쌍"));
        // Only 2 and 10 repeat from the previous draw's main numbers.
        assertTrue(text, text.contains("이월수: 2개"));
        assertTrue(text, text.contains("(100회)"));
        assertEquals("", MyLib.make_LottoInfoText(new int[]{0, 0, 0, 0, 0, 0}, null));
        // AC is the count of distinct pairwise differences minus 5. For 1 to 6 there are 5
        // differences, giving 0. For powers of two all 15 differences are distinct, giving 10.
        assertEquals(0, MyLib.getAC(new int[]{1, 2, 3, 4, 5, 6}));
        assertEquals(10, MyLib.getAC(new int[]{1, 2, 4, 8, 16, 32}));
    }

    @Test
    public void prizeAfterTaxKeepsSmallPrizesWhole() {
        assertEquals(51000, MyLib.getRealMoneyWithoutTax(51000));
        // The tax is 22% of the prize less 1,000: 999,000 × 0.22 = 219,780, leaving 780,220.
        assertEquals(780220, MyLib.getRealMoneyWithoutTax(1000000));
        // Of 1,000,000,000 taxable, 300,000,000 is taxed at 22% and 700,000,000 at 33%, for
        // 297,000,000 in all, leaving 703,001,000.
        assertEquals(703001000, MyLib.getRealMoneyWithoutTax(1000001000L));
    }

    @Test
    public void shufflesPickDistinctValues() {
        int[] picked = MyLib.shuffleArrayCustom(45, 6);
        assertEquals(6, picked.length);
        for (int i = 0; i < 5; i++) {
            assertTrue(picked[i] < picked[i + 1]);
        }
        assertTrue(0 <= picked[0] && picked[5] < 45);
        // A range of 0 gives null, and a range smaller than the count gives only that many values.
        assertNull(MyLib.shuffleArrayCustom(0, 6));
        assertEquals(3, MyLib.shuffleArrayCustom(3, 6).length);

        int[] balls = new int[45];
        for (int i = 0; i < 45; i++) {
            balls[i] = i + 1;
        }
        MyLib.shuffleArrayLimit_zerofill_sort(balls, 45, 6);
        for (int i = 0; i < 5; i++) {
            assertTrue(balls[i] < balls[i + 1]);
        }
        // Only the first six entries stay, sorted, and the rest of the array is set to zero.
        assertEquals(0, balls[6]);
        // Both digests come out as lowercase hex.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", MyLib.sha256("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MyLib.md5(""));
    }

    @Test
    public void bitmapsMarkTheNumbersAndDrawThePrizeTable() {
        Bitmap games = MyLib.make_LottoAtoEBitmap(new int[][]{{0, 1, 2, 3, 4, 5, 6}, new int[7], new int[7], new int[7], new int[7]});
        assertEquals(293, games.getWidth());
        assertEquals(100, games.getHeight());
        // Number 1 in game A is filled black, while the same cell 57 pixels to the right, in the
        // empty game B, stays white.
        assertEquals(0xFF000000, games.getPixel(11, 14));  // game A, cell 1
        assertEquals(0xFFFFFFFF, games.getPixel(11 + 57, 14));  // game B, cell 1

        Bitmap info = MyLib.make_LottoInfoBitmap(new int[]{1, 2, 3, 4, 5, 45});
        assertEquals(254, info.getWidth());
        assertEquals(296, info.getHeight());
        // the bitmap is RGB_565: compare the bits it keeps
        assertEquals(0xFF008CD2 & 0xFFF8FCF8, info.getPixel(5, 5) & 0xFFF8FCF8);
        // A point 180 pixels to the right of the first ball stays white, since no ball is drawn
        // there.
        assertEquals(0xFFFFFFFF, info.getPixel(5 + 36 * 5, 5));

        String[] prizes = {"7", "1000000000", "2", "500000000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1등 2명", "50000000000"};
        Bitmap table = MyLib.make_WinMoneyInfoBitmap(prizes);
        assertTrue(table.getWidth() > 0 && table.getHeight() > 0);
    }
}
