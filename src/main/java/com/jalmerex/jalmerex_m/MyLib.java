/*
 * Static helpers for a 6-of-45 number draw with a bonus number. They turn a draw into HTML-tagged
 * statistics text, draw selection grids and a prize table into bitmaps, rank tickets against a
 * stored history, convert between combinations and their lexicographic position, pick random
 * subsets, and encode or parse five-game ticket strings. The bitmap methods read the shared
 * zoomWidth and zoomHeight scale factors, so those should be set before drawing.
 * make_CrossCheckWin reads lottoHistory, which must hold one row per round, row i being round i+1.
 * Text results use br and font tags, so they are meant for HTML rendering.
 */
package com.jalmerex.jalmerex_m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyLib {

    /**
     * Scale factor multiplied into the pixel sizes of make_LottoAtoEBitmap and
     * make_LottoInfoBitmap, and into make_WinMoneyInfoBitmap's table width of 720 pixels at scale
     * 1.
     */
    static float zoomWidth = 1;
    /**
     * Vertical scale factor; only the two grid bitmaps read it.
     */
    static float zoomHeight = 1;
    static int[][] mData;
    static String nextWeek;
    static int nextNo;
    /**
     * Draw history: row i is round i+1 and holds six winning numbers followed by the bonus at
     * index 6.
     */
    static int[][] lottoHistory;


    /**
     * Builds one HTML-tagged block of statistics for a draw. wmn holds six numbers in ascending
     * order, optionally followed by a bonus as a seventh value; getAC and the gap and run counts
     * rely on that order. wmn_lastround, when non-null with a positive round in index 0, holds
     * that earlier round's six numbers in 1..6 and its bonus in 7, and switches on the colored
     * comparison lines. A null wmn or a zero first number yields an empty string.
     */
    public static String make_LottoInfoText( int wmn[], int wmn_lastround[] ){

        StringBuilder result =new StringBuilder();

        if (wmn!= null &&  wmn[0] !=0 ) {

            List<Integer> L =new ArrayList<Integer>();


            // Fallback comparison lines for when no earlier round is given: a zero-filled earlier
            // line and the plain current numbers; the block below rebuilds tmp from scratch when
            // an earlier round exists.
            String tmp = "전회: 00,00,00,00,00,00/00<br />" + "당회: ";
            for( int i=0; i<wmn.length; i++ ){
                tmp +=  String.format("%02d", wmn[i]);
                // Comma after the first five numbers and a slash before the bonus only when a
                // seventh value exists, so 1,2,3,4,5,6,7 becomes 01,02,03,04,05,06/07.
                if( 0<=i && i<5 )
                    tmp +=  ",";
                else
                if( wmn.length == 7 && 5<=i && i<6  )
                    tmp +=  "/";
            }

            String carryOver;

            if (wmn_lastround != null && wmn_lastround[0] > 0 ) {

                // Both stay 0 unless a match is found; drawn numbers are at least 1, so a 0 here
                // never equals a number in the coloring tests below.
                int wmn_lastround_result_b = 0;

                int wmn_lastround_result_n = 0;

                // numbers of the previous round that appear again in this round
                for (int i = 1; i <= 7; i++) {
                    for(int j = 0; j < wmn.length; j++) {

                        if( wmn_lastround[i] == wmn[j] ){

                            // Earlier bonus against current bonus goes to result_n, earlier bonus
                            // against a current main number to result_b, and earlier main against
                            // current main into L; an earlier main number equal to the current
                            // bonus is not recorded anywhere.
                            if( i==7 && j==6 ){
                                wmn_lastround_result_n = wmn[j];
                            } else
                            if( i==7 ){
                                wmn_lastround_result_b = wmn[j];
                            } else
                            if( (0<=j && j<6)  ){
                                L.add( wmn[j] );
                            }

                            // Draw numbers are distinct, so at most one position can match;
                            // scanning stops once it is found.
                            break;
                        }

                    }
                }

                tmp =  "전회: ";
                // Rebuilds the earlier line, coloring carried-over main numbers red and the two
                // bonus cases in their own colors; the same tests color the current line below, so
                // a number shows the same color in both lines.
                for (int i = 1; i <= 7; i++) {

                    if( L.contains(wmn_lastround[i]) ){
                        tmp +=  "<font color='red'>";
                        tmp +=  String.format("%02d", wmn_lastround[i]);
                        tmp +=  "</font>";
                    } else
                    if( wmn_lastround_result_b == wmn_lastround[i] ){
                        tmp +=  "<font color='#04B4AE'>";
                        tmp +=  String.format("%02d", wmn_lastround[i]);
                        tmp +=  "</font>";
                    } else
                    if( wmn_lastround_result_n == wmn_lastround[i] ){
                        tmp +=  "<font color='blue'>";
                        tmp +=  String.format("%02d", wmn_lastround[i]);
                        tmp +=  "</font>";
                    } else {
                        tmp +=  String.format("%02d", wmn_lastround[i]);
                    }

                    // Indexes 1..5 take a comma and index 6 a slash, so the seventh value, the
                    // earlier bonus, follows a slash.
                    if( 1<=i && i<6 )
                        tmp +=  ",";
                    else
                    if( i<7 )
                        tmp +=  "/";
                }

                tmp +=  " (" +wmn_lastround[0]+ "회)<br />";

                tmp +=  "당회: ";
                for( int i=0; i<wmn.length; i++ ){
                    if( L.contains(wmn[i]) ) {
                        tmp +=  "<font color='red'>";
                        tmp +=  String.format("%02d", wmn[i]);
                        tmp +=  "</font>";
                    } else
                    if( wmn_lastround_result_b == wmn[i] ){
                        tmp +=  "<font color='#04B4AE'>";
                        tmp +=  String.format("%02d", wmn[i]);
                        tmp +=  "</font>";
                    } else
                    if( wmn_lastround_result_n == wmn[i] ){
                        tmp +=  "<font color='blue'>";
                        tmp +=  String.format("%02d", wmn[i]);
                        tmp +=  "</font>";
                    } else
                        tmp +=  String.format("%02d", wmn[i]);

                    if( 0<=i && i<5 )
                        tmp +=  ",";
                    else
                    if( wmn.length == 7 && 5<=i && i<6  )
                        tmp +=  "/";
                }

                // The carry-over count uses only the main-to-main matches in L, not the two bonus
                // cases.
                if( L.size()>0 )
                    carryOver =  "이월수: " +L.size()+ "개<br />";
                else
                    carryOver =  "이월수: " +"없음<br />";

            } else
                carryOver =  "이월수: " +"없음<br />";


            // Histograms counted once per main number: bunho_dae by number/10 (1-9, 10-19, ...,
            // 40-45), bunho_five by (number-1)/9 into five bands of nine, bunho_new by
            // (number-1)/5 into nine bands of five, bunho_gun by number mod 9, and bunho_9gun by
            // last digit.
            int bunho_dae[] = { 0, 0, 0, 0, 0 };
            int bunho_five[] = { 0, 0, 0, 0, 0, };

            int bunho_new[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
            int bunho_gun[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
            int bunho_9gun[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

            int fullsum = 0;

            // jawljak counts odd numbers while burjawljak starts at 6 and loses one per odd
            // number, so the two always add up to 6.
            int jawljak=0;
            int burjawljak=6;

            int suresukjadda=0;

            int percent_gun2=0, percent_gun3=0, percent_gun4=0, percent_gun5=0, percent_gun6=0;
            int percent_gun7=0, percent_gun8=0, percent_gun9=0, percent_gun10=0, percent_gun11=0;

            int insu1=0, chisu3=0;
            int prime=0;

            int sungjungga=0;

            for (int i = 0; i < 6; i++) {

                fullsum += wmn[i];

                jawljak += wmn[i] % 2;
                burjawljak -= wmn[i] % 2;

                // Numbers 1..22 count as low and 23..45 as high; the tests are disjoint, so the
                // pair also sums to 6.
                sungjungga += ( wmn[i] < 23 )?1:0;
                suresukjadda += ( wmn[i] > 22 )?1:0;

                // percent_gunK counts how many of the six are divisible by K; for 3, 6, 9, 12, 30,
                // 41 percent_gun3 is 5.
                percent_gun2 += ( wmn[i]%2 != 0 )?0:1;
                percent_gun3 += ( wmn[i]%3 != 0 )?0:1;
                percent_gun4 += ( wmn[i]%4 != 0 )?0:1;
                percent_gun5 += ( wmn[i]%5 != 0 )?0:1;
                percent_gun6 += ( wmn[i]%6 != 0 )?0:1;
                percent_gun7 += ( wmn[i]%7 != 0 )?0:1;
                percent_gun8 += ( wmn[i]%8 != 0 )?0:1;
                percent_gun9 += ( wmn[i]%9 != 0 )?0:1;
                percent_gun10 += ( wmn[i]%10 != 0 )?0:1;
                percent_gun11 += ( wmn[i]%11 != 0 )?0:1;

                // chisu3 uses the same divisibility-by-3 test as percent_gun3 and is printed in
                // the 소삼합 triple.
                chisu3		+= ( wmn[i]%3 != 0 )?0:1;

                // insu1 and prime count how many of the six appear in these fixed case lists.
                switch( wmn[i] ){
                    case 1:case 4:case 8:case 10:   case 14:case 16:case 20:    case 22:    case 25:case 26:    case 28:    case 32:case 34:case 35:    case 38:    case 40:    case 44:
                        insu1+=1;
                        break;

                }

                switch( wmn[i] ){
                    case 2:case 5:case 7:case 11:   case 13:case 17:case 19:    case 23:    case 29:case 31:    case 37:    case 41:case 43:
                        prime+=1;
                        break;
                }

                // Integer division already truncates, so floor changes no index; 45 maps to
                // bunho_dae[4], bunho_five[4] and bunho_new[8], all within their arrays.
                bunho_dae[(int) Math.floor( wmn[i]/10 )]++;

                bunho_five[(int) Math.floor((wmn[i]-1)/9)]++;

                bunho_new[(int) Math.floor((wmn[i]-1)/5)]++;

                bunho_gun[(wmn[i]%9)]++;

                bunho_9gun[( wmn[i]%10 )]++;

            }

            // number of distinct last digits
            int kkkk=10;
            for( int kk=0; kk<10; kk++ ){

                // For last digits 1,1,3,5,7,9 five buckets are non-zero, so kkkk ends at 5.
                if( bunho_9gun[kk] == 0 ) kkkk--;
            }

            // Gaps between neighbours; for 3, 9, 10, 11, 27, 40 this is 6-1-1-16-13.
            int sungsilsu[] = { wmn[1]-wmn[0], wmn[2]-wmn[1], wmn[3]-wmn[2], wmn[4]-wmn[3], wmn[5]-wmn[4]};
            // sungin collects the length, in unit steps, of each run of consecutive numbers; three
            // slots suffice because a run of r steps spans r+1 numbers, so three runs already use
            // all six.
            int sungin[] = { 0, 0, 0, };
            int sungin_idx=0;
            int sungin_ii=0;
            for (int i = 0; i < 5; i++) {
                if( (wmn[i+1]-wmn[i])==1 ){
                    sungin_ii++;
                } else {
                    if( sungin_ii>0 ){
                        sungin[sungin_idx] = sungin_ii;
                        sungin_idx++;
                        sungin_ii=0;
                    }
                }
            }
            // Closes a run that reaches the last number, which the loop never closes on its own.
            if( sungin_ii>0 )
                sungin[sungin_idx] = sungin_ii;
            // An ascending sort puts the longest run in sungin[2] and the second longest in
            // sungin[1]; for 3, 9, 10, 11, 27, 40 the array becomes 0,0,2, which the labels below
            // name by count of numbers, 3연번.
            java.util.Arrays.sort(sungin);

            String sungin_pa = "없음";
            if( sungin[2]==0 ){
                sungin_pa = "없음";
            } else	if( sungin[2]==1 && sungin[1]==0 ){
                sungin_pa = "2연번";
            } else	if( sungin[2]==2 && sungin[1]==0  ){
                sungin_pa = "3연번";
            } else	if( sungin[2]==3 && sungin[1]==0  ){
                sungin_pa = "4연번";
            } else	if( sungin[2]==4 && sungin[1]==0  ){
                sungin_pa = "5연번";
            } else	if( sungin[2]==5 && sungin[1]==0  ){
                sungin_pa = "6연번";
            } else	if( sungin[2]==1 && sungin[1]==1 && sungin[0]==0  ){
                sungin_pa = "2-2연번";
            } else	if( sungin[2]==1 && sungin[1]==1 && sungin[0]==1  ){
                sungin_pa = "2-2-2연번";
            } else if( sungin[2]==2 && sungin[1]==1  ){
                sungin_pa = "3-2연번";
            } else if( sungin[2]==2 && sungin[1]==2  ){
                sungin_pa = "3-3연번";
            } else if( sungin[2]==3 && sungin[1]==1  ){
                sungin_pa = "4-2연번";
            } else {
                sungin_pa = "";
            }


            // Last digit of each main number and their sum; for 3, 9, 10, 11, 27, 40 the digits
            // are 3-9-0-1-7-0 and nmcb is 20.
            int gaksa[] = { (wmn[0]%10), (wmn[1]%10), (wmn[2]%10), (wmn[3]%10), (wmn[4]%10), (wmn[5]%10) };

            int nmcb = (gaksa[0]) + (gaksa[1]) + (gaksa[2]) + (gaksa[3]) + (gaksa[4]) + (gaksa[5]);

            String pair_pa = "없음";

            // pair[c] counts last digits shared by exactly c numbers, and pair_111 counts distinct
            // last digits, equal to kkkk; digits 1,1,3,3,5,7 give pair[2]=2 with 4 distinct,
            // selecting 2쌍-2쌍. Six distinct digits match no branch and keep 없음, and five is the
            // largest group, since only five numbers in 1..45 share any one last digit.
            int pair[] = { 0, 0, 0, 0, 0, 0 };
            int pair_111 = 0;
            for (int i = 0; i < 10; i++) {
                if( bunho_9gun[i] == 5 ) pair[5] += 1;
                if( bunho_9gun[i] == 4 ) pair[4] += 1;
                if( bunho_9gun[i] == 3 ) pair[3] += 1;
                if( bunho_9gun[i] == 2 ) pair[2] += 1;
                if( bunho_9gun[i] != 0 ) pair_111 += 1;
            }

            if( pair[2] == 1 && pair_111 == 5 )  {
                pair_pa = "2쌍";
            } else if( pair[2] == 2 && pair_111 == 4 )  {
                pair_pa = "2쌍-2쌍";
            } else 	if( pair[3] == 1 && pair_111 == 4 )  {
                pair_pa = "3쌍";
            } else 	if( pair[2] == 3 && pair_111 == 3 )  {
                pair_pa = "2쌍-2쌍-2쌍";
            } else 	if( pair[3] == 1 && pair[2] == 1 && pair_111 == 3 )  {
                pair_pa = "3쌍-2쌍";
            } else 	if( pair[4] == 1 && pair_111 == 3 )  {
                pair_pa = "4쌍";
            } else 	if( pair[5] == 1 && pair_111 == 2 )  {
                pair_pa = "5쌍";
            } else 	if( pair[4] == 1 && pair_111 == 2 )  {
                pair_pa = "4쌍-2쌍";
            } else 	if( pair[3] == 2 && pair_111 == 2 )  {
                pair_pa = "3쌍-3쌍";
            }

            // Lines are joined with br tags and spaced with non-breaking-space entities; the
            // carry-over count and the two comparison lines come last.
            result.append(  "번호대분류: "+ implode("-", bunho_dae)+ " &nbsp;&nbsp;&nbsp;AC값: "+getAC(wmn)+"<br />"+
                    "5분법분류: "+ implode("-", bunho_five)+ " &nbsp;&nbsp;소삼합: "+prime+"-"+chisu3+"-"+insu1+"<br />"+
                    "합계: "+ fullsum+ " &nbsp;&nbsp;&nbsp;홀짝: "+ jawljak+ ":" +burjawljak+ " &nbsp;&nbsp;&nbsp;저고: " + sungjungga+":"+suresukjadda+"<br />"+

                    "2-3-4-5-6 (배수): "+percent_gun2 +"-"+percent_gun3+"-"+percent_gun4+"-"+percent_gun5+"-"+percent_gun6+" (개)<br/>"+
                    "7-8-9-10-11 (배수): "+percent_gun7 +"-"+percent_gun8+"-"+percent_gun9+"-"+percent_gun10+"-"+percent_gun11+" (개)<br/>"+
                    "번호차이: "+ implode("-", sungsilsu)+ " &nbsp;&nbsp;연번: "+ sungin_pa +"<br />"+
                    "9분법: "+ implode("-", bunho_new)+"<br />"+
                    "9궁: "+ implode("-", bunho_gun)+"<br />"+
                    "끝수: "+ implode("-", gaksa)+ " &nbsp;&nbsp;끝수합: "+ nmcb+ " &nbsp;&nbsp;개수: "+ kkkk+ "개<br />"+

                    "끝수2: "+ implode("-", bunho_9gun)+ "<br />"+
                    "쌍끝수: "+ pair_pa+
                    " &nbsp;&nbsp;&nbsp;"+ carryOver+ tmp  );

        } else
            result.append( "" );

        return result.toString();
    }


    /**
     * Joins with separator, dropping earlier elements that are empty or only spaces together with
     * their separator; the last element is always appended, trimmed, so ("-", "a", " ", " b ")
     * gives a-b.
     */
    public static String implode(String separator, String... strings) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length - 1; i++) {
            if(strings[i].matches(" *") == false) {
                sb.append(strings[i]);
                sb.append(separator);
            }
        }
        sb.append(strings[strings.length - 1].trim());
        return sb.toString();
    }

    /**
     * A decimal int string never matches the spaces-only pattern, so every value is joined;
     * {2,0,1,3,0} gives 2-0-1-3-0.
     */
    public static String implode(String separator, int... strings) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length - 1; i++) {
            String num = String.valueOf(strings[i]);
            if(num.matches(" *") == false) {
                sb.append(num);
                sb.append(separator);
            }
        }
        sb.append(String.valueOf(strings[strings.length - 1]).trim());
        return sb.toString();
    }

    /**
     * Counts distinct positive differences among the 15 pairs of six numbers and subtracts 5,
     * giving a result from 0 to at most 10. nums must be strictly ascending within 1..45, because
     * each difference indexes a 45-slot array and a negative one throws. For 1..6 the differences
     * are only 1..5, so the result is 0.
     */
    public static int getAC(int[] nums){
        int count = 0;
        int dof = 5;

        int[] detections = new int[45];

        for(int i = 0; i < 5; i++){
            for(int j = i + 1; j < 6; j++){
                detections[(nums[j] - nums[i])] = 1;
            }}

        for(int i = 0; i < 45; i++) {
            if (detections[i] > 0) {
                count++;
            }
        }

        return count - dof;
    }

    /**
     * Joins the elements' toString values with the separator only between them; an empty list
     * gives an empty string.
     */
    public static String implode(String separator, List<?> strings) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> i = strings.iterator();
        while (i.hasNext()) {
            sb.append(i.next());
            if (i.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Linear search returning the first index of needle or -1; callers test -1 < result to mean
     * present.
     */
    public static int in_array(int[] haystack, int needle) {
        for (int i = 0; i < haystack.length; i++) {
            if (haystack[i] == needle) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws five side-by-side 7x7 grids of red cell outlines numbered 1..45 in row-major order,
     * filling a cell black when its number appears anywhere in row j of lotto_am_atoe, which
     * therefore needs at least five rows. At scale 1 the image is 293x100. Group j starts at x = 8
     * + 57j, since a group is seven cells of 5 plus gaps of 2, 49 wide, with 8 between groups;
     * cell (k, l) sits at y = 9 + 12k and x = group left + 1 + 7l.
     */
    public static Bitmap make_LottoAtoEBitmap(int[][] lotto_am_atoe) {
        Paint paint = new Paint();

        // Local doubles shadow the static scale fields for the arithmetic below.
        double zoomWidth = MyLib.zoomWidth;
        double zoomHeight = MyLib.zoomHeight;

        double groupGapWidth = zoomWidth * 4.0;
        double lineWidth = zoomWidth * 1.0;
        double groupTopHeight = zoomHeight * 4.0;
        double cellWidth = zoomWidth * 5.0;
        double pointTopLeftCornerWidth = zoomWidth * 4.0;
        double cellGapWidth = zoomWidth * 1.0;
        double pointTopLeftCornerHeight = zoomHeight * 4.0;
        double groupWidth = 49.0 * zoomWidth;
        double bitmapImgWidth = zoomWidth * 293.0;
        double cellGapHeight = zoomHeight * 1.0;
        double bitmapImgHeight = zoomHeight * 100.0;
        double cellHeight = zoomHeight * 10.0;

        Bitmap bitmap = Bitmap.createBitmap((int) bitmapImgWidth, (int) bitmapImgHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xFFffffff);
        canvas.drawRect(new RectF(0.0F, 0.0F, (float) bitmapImgWidth, (float) bitmapImgHeight), paint);

        // five games side by side, each a 7x7 grid of the numbers 1..45
        for( int j=0; j<5; j++ ){
            double groupLeft = pointTopLeftCornerWidth + groupGapWidth + groupWidth * j + groupGapWidth * 2.0 * j;
            int k2 = 0;
            for( int k=0; k<7; k++ ){
                double cellTop = pointTopLeftCornerHeight + groupTopHeight + cellGapHeight + cellHeight * k + cellGapHeight * 2.0 * k;

                for( int l=0; l<7; l++ ){

                    // k2 is the cell's number; the seventh row stops after 43, 44 and 45 because
                    // 42 cells fill the first six rows.
                    k2++;
                    if( k2 > 45 ) break;

                    double cellLeft = groupLeft + cellGapWidth + cellWidth * l + cellGapWidth * 2.0 * l;

                    if( -1 < (MyLib.in_array(lotto_am_atoe[j], k2 )) ) {
                        paint.setStrokeCap(Paint.Cap.SQUARE);
                        paint.setStrokeJoin(Paint.Join.MITER);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth((int) lineWidth);
                        paint.setColor(0xFF000000);
                        canvas.drawRect(new RectF((float) cellLeft, (float) cellTop, (float) (cellLeft + cellWidth), (float) (cellTop + cellHeight)), paint);
                    }

                    // The outline is drawn after the fill in every cell, so marked cells keep
                    // their red border.
                    paint.setStrokeCap(Paint.Cap.SQUARE);
                    paint.setStrokeJoin(Paint.Join.MITER);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth((int) lineWidth);
                    paint.setColor(0xFFff0000);
                    canvas.drawRect(new RectF((float) cellLeft, (float) cellTop, (float) (cellLeft + cellWidth), (float) (cellTop + cellHeight)), paint);

                }
            }
        }

        return bitmap;
    }

    /**
     * Draws one 7x7 board for numbers 1..45: cells are 34x40 times the scale with grid lines
     * between them, numbers in last_wmn are filled blue with white text, others are white with
     * black text, and the last four cells stay blank. At scale 1 the bitmap is 7*34+8*2 = 254 wide
     * and 7*40+8*2 = 296 high.
     */
    public static Bitmap make_LottoInfoBitmap(int[] last_wmn) {
        Paint paint = new Paint();
        Paint paint2 = new Paint();

        int r,c,i;
        int lottoNumber = 1;

        int  imgW = (int) (MyLib.zoomWidth*34.0);
        int  imgH = (int) (MyLib.zoomHeight*40.0);

        int  borderSize_W = (int) (MyLib.zoomWidth*2.0);

        // Truncation would give 0 below scale 0.5; the 1-pixel minimum keeps grid lines drawn.
        if( borderSize_W < 1 ) borderSize_W = 1;
        int  borderSize_H = (int) (MyLib.zoomHeight*2.0);

        if( borderSize_H < 1 ) borderSize_H = 1;

        int  bitmap_W = imgW*7 + borderSize_W*8;
        int  bitmap_H = imgH*7 + borderSize_H*8;
        int  fontSize = (int) (20.0*MyLib.zoomWidth);


        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextSize(fontSize);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setTypeface( Typeface.create( "Helvetica", Typeface.NORMAL ) );

        Bitmap bitmap = Bitmap.createBitmap( bitmap_W, bitmap_H, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize_W);
        paint.setColor( 0xffe0e6f8);

        // Eight horizontal and eight vertical lines bound the seven rows and columns; each sits
        // half a border in from the cell edge so the stroke, centered on the line, covers the
        // border strip.
        for ( i=0; i<8; i++ ){

            canvas.drawLine( (int)(borderSize_H/2.0), (int)(borderSize_W/2.0) + (borderSize_H)*i +(imgH*i)
                    , bitmap_W- (int)(borderSize_H/2.0), (int)(borderSize_W/2.0) + (borderSize_H)*i +(imgH*i)
                    , paint);

            canvas.drawLine( (int)(borderSize_H/2.0) + (borderSize_W)*i +(imgW*i), (int)(borderSize_W/2.0)
                    ,  (int)(borderSize_H/2.0) + (borderSize_W)*i +(imgW*i), bitmap_H- (int)(borderSize_W/2.0)
                    , paint);

        }


        int bitMapLeft, bitMapTop;
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor( 0xffffff00);


        for ( r=0; r<7; r++  ){

            for ( c=0; c<7; c++  ){
                if( lottoNumber <= 45 ) {
                    if( -1 < in_array(last_wmn, lottoNumber) ) {
                        paint.setColor( 0xff008cd2);

                        // The cell origin skips one border plus the cell and border widths of the
                        // earlier columns or rows.
                        bitMapLeft = (borderSize_W+(imgW+borderSize_W)*c);
                        bitMapTop = (borderSize_H+(imgH+borderSize_H)*r);
                        canvas.drawRect( bitMapLeft
                                , bitMapTop
                                , bitMapLeft+imgW
                                , bitMapTop+imgH
                                , paint);


                        paint2.setColor(Color.WHITE);
                        // Ascent is negative and descent positive, so subtracting their average
                        // from the cell center moves the baseline down to center the glyphs; with
                        // ascent -15 and descent 4 the baseline sits 5.5 below center.
                        canvas.drawText( String.valueOf(lottoNumber), bitMapLeft+imgW/2, bitMapTop+imgH/2-(paint2.ascent()+paint2.descent()) / 2.0F, paint2);
                    } else {
                        paint.setColor(Color.WHITE);

                        bitMapLeft = (borderSize_W+(imgW+borderSize_W)*c);
                        bitMapTop = (borderSize_H+(imgH+borderSize_H)*r);
                        canvas.drawRect( bitMapLeft
                                , bitMapTop
                                , bitMapLeft+imgW
                                , bitMapTop+imgH
                                , paint);

                        paint2.setColor(Color.BLACK);
                        canvas.drawText( String.valueOf(lottoNumber), bitMapLeft+imgW/2, bitMapTop+imgH/2-(paint2.ascent()+paint2.descent()) / 2.0F, paint2);
                    }
                } else {
                    paint.setColor(Color.WHITE);

                    bitMapLeft = (borderSize_W+(imgW+borderSize_W)*c);
                    bitMapTop = (borderSize_H+(imgH+borderSize_H)*r);
                    canvas.drawRect( bitMapLeft
                            , bitMapTop
                            , bitMapLeft+imgW
                            , bitMapTop+imgH
                            , paint);
                }

                // Advances for blank cells too, so the number always tracks the row-major cell
                // index.
                lottoNumber++;

            }

        }

        return bitmap;

    }




    /**
     * Lists, for each prize rank 1..5, every stored round in which the six numbers of numberAm
     * would have won, as comma-separated round numbers, with the round equal to lastFullRound in
     * red. A zero first number or a null or empty history gives an empty string. Round numbers are
     * row index plus 1, so the header range runs from 1 to the history length.
     */
    public static String make_CrossCheckWin( int[] numberAm, int lastFullRound )
    {
        StringBuilder win_string =new StringBuilder();
        String[] win_String = new String[5];

        if( numberAm[0] == 0 ){
            return win_string.toString();
        }

        if (MyLib.lottoHistory == null || MyLib.lottoHistory.length < 1) {
            return win_string.toString();
        }

        // Every bucket starts empty so += appends rather than producing the text null.
        Arrays.fill(win_String, "");

        for( int i=0; i<MyLib.lottoHistory.length; i++ ){
            // Passes the row's first seven values, six winning numbers then the bonus, the order
            // checkWin expects.
            int rank = checkWin(new int[]{ MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5], MyLib.lottoHistory[i][6]}, numberAm);
            if( rank > 0){

                if( i+1 == lastFullRound ){
                    win_String[rank-1] +=  "<font color='red'>"+(i+1)+"</font>,"+" ";
                } else {
                    win_String[rank-1] +=  (i+1)+","+" ";
                }
            }
        }

        // Strips the trailing comma and space left after the last round, so a bucket built as '3,
        // 10, ' ends as '3, 10'.
        for( int i=0; i<5; i++ ){
            if( win_String[i] == null || win_String[i].length() <= 0 )
                continue;

            if( win_String[i].substring(win_String[i].length()-2).equals(", ") )
                win_String[i] = win_String[i].substring(0, win_String[i].length()-2);

        }

        win_string.append( "● 전체 회차 당첨 확인(1~"+MyLib.lottoHistory.length+"회)<br/>" );

        // Ranks with no winning round print a dash; lines are separated by br tags with none after
        // the fifth.
        for( int j=0; j<5; j++ ){
            if( win_String[j] == null || win_String[j].equals("") == true  ){
                win_string.append( (j+1)+"등: -" );
            } else {
                win_string.append( (j+1)+"등: "+ win_String[j] );
            }
            if( j < 4 )
                win_string.append( "<br/>" );
        }


        return win_string.toString();
    }


    /**
     * Returns the prize rank 1..5 for myNums against a draw, or 0 for no prize or invalid input.
     * rowWinNums needs six numbers plus the bonus at index 6 and myNums six numbers; values
     * outside 1..45 or repeats within either set give 0, and order within a set does not matter.
     * Six main matches give 1, five plus the bonus 2, five without it 3, four 4 and three 5; the
     * bonus only counts at five.
     */
    public static int checkWin(int[] rowWinNums, int[] myNums) {
        int rank = 0;

        // six winning numbers plus the bonus number
        for (int i = 0; i < 7; i++) {
            if (rowWinNums[i] < 1 || rowWinNums[i] > 45) {
                return 0;
            }
        }
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 7; j++) {
                if (rowWinNums[i] == rowWinNums[j]) {
                    return 0;
                }
            }
        }

        for (int i = 0; i < 6; i++) {
            if (myNums[i] < 1 || myNums[i] > 45) {
                return 0;
            }
        }
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 6; j++) {
                if (myNums[i] == myNums[j]) {
                    return 0;
                }
            }
        }

        int mainMatch = 0;
        int bonusMatch = 0;

        // Each winning number counts at most once and myNums has no repeats, so mainMatch is the
        // size of the intersection.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                if (rowWinNums[i] == myNums[j]) { mainMatch++; break; }
            }
        }
        for (int j = 0; j < 6; j++) {
            if (rowWinNums[6] == myNums[j]) { bonusMatch++; break; }
        }

        if (mainMatch >= 3) {
            if (mainMatch == 6) {
                rank = 1;
            }
            else if (mainMatch == 5 && bonusMatch == 1) {
                rank = 2;
            }
            else if (mainMatch == 5 && bonusMatch != 1) {
                rank = 3;
            }
            else if (mainMatch == 4) {
                rank = 4;
            }
            else if (mainMatch == 3) {
                rank = 5;
            }
        }
        return rank;
    }


    /**
     * Same validation as checkWin, with an empty string for invalid input; otherwise lists myNums
     * in their given order as two-digit values, red when matching a main number and green when
     * equal to the bonus, so 07 and 15 against a draw with 15 and bonus 7 print 07 green and 15
     * red.
     */
    public static String checkWinStr(int[] rowWinNums, int[] myNums)
    {
        String rank = "";

        for (int i=0; i<7; i++) {
            if (rowWinNums[i] < 1 || rowWinNums[i] > 45) {
                return "";
            }
        }
        for (int i=0; i<6; i++) {
            for (int j=i+1; j<7; j++) {
                if (rowWinNums[i] == rowWinNums[j]) return "";
            }
        }

        for (int i=0; i<6; i++) {
            if (myNums[i] < 1 || myNums[i] > 45) return "";
        }
        for (int i=0; i<5; i++) {
            for (int j=i+1; j<6; j++) {
                if (myNums[i] == myNums[j]) return "";
            }
        }

        for (int i=0; i<6; i++) {
            int matchPos = -1;
            // Winning values are distinct after validation, so the first match is the only one and
            // its index separates main (0..5) from bonus (6).
            for(int j=0; j<7; j++) {
                if( myNums[i] == rowWinNums[j] ){
                    matchPos = j;
                    break;
                }
            }

            if( 0<=matchPos && matchPos<=5 )
                rank += "<font COLOR='RED'>"+ String.format("%02d",myNums[i])+"</font>";
            else
            if( matchPos==6 )
                rank += "<font COLOR='#00AA19'>"+ String.format("%02d",myNums[i])+"</font>";
            else
                rank += String.format("%02d",myNums[i]);

            if( 0<=i && i<5 )
                rank +=  ",";
        }


        return rank;
    }



    /**
     * Hex MD5 of s, taking bytes in the platform default charset; each byte becomes two lowercase
     * hex digits for 32 characters in all, and an empty string is returned if the algorithm is not
     * available.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Hex SHA-256 of the UTF-8 bytes, 64 lowercase characters; toHexString drops a leading zero,
     * so single-digit bytes get a 0 prepended. Any exception is rethrown unchecked.
     */
    public static String sha256(String message){
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(message.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch(Exception ex){ throw new RuntimeException(ex); }
    }


    // picks m distinct values from 0..n-1 (partial Fisher-Yates with a sparse swap map), sorted
    public static int[] shuffleArrayCustom(int n, int m ){
        // Null for non-positive sizes; m larger than n is reduced, so then all n values come back.
        if( n < 1 || m < 1 )
            return null;

        if( n < m )
            m = n;

        int[] shuffleCheckBox = new int[m];
        // newMap records only swapped positions of a virtual array 0..N-1, key position to held
        // value; a missing key means the position still holds its own index, so memory grows with
        // m, not n.
        Map<Integer, Integer> newMap =new HashMap<Integer, Integer>();

        Random rand = new Random();

        for( int i=0; i<m; i++ ){
            // n shrinks by one each step, so chooseNum is uniform over the not yet fixed positions
            // i..N-1 of the original size N.
            int chooseNum =  rand.nextInt(n--)+i;

            if( newMap.containsKey( chooseNum )){
                shuffleCheckBox[i] = newMap.get(chooseNum);
            } else {
                shuffleCheckBox[i] = chooseNum;
            }

            // Swaps positions i and chooseNum: whatever position i held moves into chooseNum. With
            // N=5, picking 3 at i=0 yields 3 and maps 3 to 0; picking 3 again at i=1 yields 0 and
            // maps 3 to 1, so the sorted result is {0, 3}.
            if( newMap.containsKey( i )){
                newMap.put(chooseNum, newMap.get(i));
                newMap.remove(i);
            } else {
                newMap.put(chooseNum, i);
            }

        }

        Arrays.sort(shuffleCheckBox);

        return shuffleCheckBox;

    }



    /**
     * Fisher-Yates shuffle of the whole array in place; each step swaps a[i] with a random element
     * from a[i..end].
     */
    public static void shuffleArray(int[] a)
    {
        Random rnd = new Random();

        for (int i = 0; i < a.length; i++) {
            int index = i + rnd.nextInt(a.length - i);
            int temp = a[index];
            a[index] = a[i];
            a[i] = temp;
        }
    }



    /**
     * Shuffles only the first m elements among themselves; later elements stay put, and m beyond
     * the array length is clamped.
     */
    public static void shuffleArrayLimit( int[] a, int m )
    {
        if( m > a.length )
            m = a.length;


        Random rnd = new Random();

        for (int i = 0; i < m; i++) {
            int index = i + rnd.nextInt(m - i);
            int temp = a[index];
            a[index] = a[i];
            a[i] = temp;
        }
    }

    /**
     * Moves m random elements chosen from the first n of a to the front in ascending order and
     * zeroes everything from index m on; n is clamped to the length and m to n. a = {5,8,2,9} with
     * n=3, m=2 can end as {2,5,0,0}.
     */
    public static void shuffleArrayLimit_zerofill_sort( int[] a, int n, int m )
    {

        if( n > a.length )
            n = a.length;

        if( m > n )
            m = n;


        Random rnd = new Random();

        for (int i = 0; i < m; i++) {
            int index = i + rnd.nextInt(n - i);
            int temp = a[index];
            a[index] = a[i];
            a[i] = temp;
        }


        Arrays.fill( a, m, a.length, 0 );
        java.util.Arrays.sort( a, 0, m );


    }


    // 1-based position of a sorted 6-of-45 combination in lexicographic order
    public static int getOrderNumber( int[] mdwinnumlast )
    {
        // For each position, adds the count of combinations starting with every smaller value
        // there: with v first, the other five come from the 45 - v larger numbers, C(45-v,5) ways,
        // which is the product over 120. Values must be ascending within 1..45.
        int c=0;
        int pos1=1;
        for( ; pos1<mdwinnumlast[0]; pos1++ ){
            int n = 45-pos1;
            c += (((n  -1)*n  * (n  -2)) * (n  -3)* (n  -4)) /120;
        }
        int pos2;
        // After the first loop pos1 equals the actual first value, so only second values above it
        // are counted, each C(45-v,4).
        for( pos2=pos1+1; pos2<mdwinnumlast[1]; pos2++ ){
            int n = 45-pos2;
            c += (((n  -1)*n  * (n  -2)) * (n  -3)) /24;
        }
        int pos3;
        for( pos3=pos2+1; pos3<mdwinnumlast[2]; pos3++ ){
            int n = 45-pos3;
            c += (((n  -1)*n  * (n  -2))) /6;
        }
        int pos4;
        for( pos4=pos3+1; pos4<mdwinnumlast[3]; pos4++ ){
            int n = 45-pos4;
            c += (((n  ))*(n  -1)) /2;
        }
        int pos5;
        for( pos5=pos4+1; pos5<mdwinnumlast[4]; pos5++ ){
            int n = 45-pos5;
            c += (((n  )))/1;
        }
        // The last position adds one per skipped value; the final +1 makes 1,2,3,4,5,6 number 1
        // and 1,2,3,4,5,7 number 2, and C(45,6) still fits an int.
        for( int pos6=pos5+1; pos6<mdwinnumlast[5]; pos6++ ){
            c += 1;
        }

        return c+1;
    }


    /**
     * Inverse of getOrderNumber: for each position it walks the value upward, adding each skipped
     * block's size to start, until the block containing onum is reached. For onum 1 every first
     * block already reaches 1, so each position takes the smallest free value, giving 1,2,3,4,5,6;
     * onum 2 differs only in the last loop, which ends at 7. onum is expected in 1..C(45,6).
     */
    public static int[] getLottoNumberByOrderNumber(int onum)
    {
        int[] result_mdWinNumLast = new int[6];
        int start = 0;

        int pos1 = 1;
        while (pos1 <= 45 - 5) {
            int n = 45 - pos1;
            // c is the cumulative position after every combination whose first value is pos1;
            // breaking leaves start as the count before this block.
            int c = (((n -1)*n  * (n -2)) * (n  -3)* (n -4)) /120 + start;

            if( c >= onum ) break;
            pos1++;
            start = c;
        }

        int pos2 = pos1 + 1;
        while (pos2 <= 45 - 4) {
            int n = 45 - pos2;
            int c = start + (((n -1)*n  * (n -2)) * (n  -3)) /24;

            if( c >= onum ) break;
            pos2++;
            start = c;
        }

        int pos3 = pos2 + 1;
        while (pos3 <= 45 - 3) {
            int n = 45 - pos3;
            int c = start + (((n -1)*n  * (n -2))) /6;

            if( c >= onum ) break;
            pos3++;
            start = c;
        }

        int pos4 = pos3 + 1;
        while (pos4 <= 45 - 2) {
            int n = 45 - pos4;
            int c = (((n ))*(n  -1)) /2 + start;

            if( c >= onum ) break;
            pos4++;
            start = c;
        }

        int pos5 = pos4 + 1;
        while (pos5 <= 45 - 1) {
            int c = (45 - pos5)/1 + start;

            if( c >= onum ) break;
            pos5++;
            start = c;
        }

        int pos6;
        // Each pass adds one to start; the loop stops once start reaches onum, leaving pos6 at the
        // matching value.
        for (pos6 = pos5 + 1; pos6 <= 45 && ++start < onum; pos6++) { }


        result_mdWinNumLast[0] = pos1;
        result_mdWinNumLast[1] = pos2;
        result_mdWinNumLast[2] = pos3;
        result_mdWinNumLast[3] = pos4;
        result_mdWinNumLast[4] = pos5;
        result_mdWinNumLast[5] = pos6;


        return result_mdWinNumLast;
    }




    /**
     * General k-of-n rank: writes to result[0] the 1-based lexicographic position of the k
     * smallest values of array, or returns false for k or n below 1, k above n, or a value outside
     * 1..n. For each position l and each value m skipped between the previous chosen value and the
     * current one, it adds C(n-m, k-1-l). With k=2, n=3, array {2,3}, skipping 1 adds C(2,1)=2, so
     * the rank is 3, after 1,2 and 1,3.
     */
    public static boolean getOrderNumberNew( int k, int n, int[] array, int[] result ) {
        if (!( k >= 1 && n >= 1 && k <= n)) {
            return false;
        }

        {
            // C(n,k) built as a running product of (n-l)/(k-l) in doubles; a negative value
            // rejects the input.
            double loopCnt = 1;
            for (int l = 0; l < k; l++) {
                loopCnt *= (double)(n  - l) / (double)(k  - l);
                if (loopCnt < 0) {
                    return false;
                }
            }
            if ((int) Math.round(loopCnt) < 0) {
                return false;
            }
        }

        // The array is copied before sorting so the caller's order is left unchanged; only the
        // first k sorted values are range-checked and ranked.
        int[] sorted = new int[array.length];
        System.arraycopy(array, 0, sorted, 0, array.length);
        java.util.Arrays.sort(sorted);

        for (int i = 0; i < k; i++) {
            if (!(sorted[i] >= 1 && n >= sorted[i])) {
                return false;
            }
        }

        double sum = 0;
        int tempIndex = 0;

        for(int l = 0; l < k; l++){
            for(int m = tempIndex+1; m <= sorted[l]-1; m++){
                double sumTemp = 1;
                for(int l2 = 0; l2 < (k -1) - l; l2++){
                    sumTemp *= (double)(n- m-l2) / (double)((k -1)-l-l2);
                }
                sum += sumTemp;
            }

            if (l < k - 1) tempIndex = sorted[l];
        }

        // Rounding absorbs floating error in the products before the +1 for a 1-based rank.
        result[0] = (int) Math.round(sum)+1;
        return true;
    }


    /**
     * Inverse of getOrderNumberNew: fills result[0..k-1] with the combination at 1-based position
     * onum among C(n,k), or returns false when k, n or onum is out of range. Each position steps
     * its value upward, adding C(n-value, k-1-l) to the running total until the next block would
     * reach onum. With k=2, n=3, onum 2 the first value is 1, whose block of 2 already reaches 2,
     * and the second steps from 2 to 3, giving {1,3}.
     */
    public static boolean getLottoNumberByOrderNumberNew(int k, int n, int onum, int[] result)
    {
        if (!( k >= 1 && n >= 1 && k <= n)) {
            return false;
        }

        {
            double loopCnt = 1;
            for (int l = 0; l < k; l++) {
                loopCnt *= (double)(n  - l) / (double)(k  - l);
                if (loopCnt < 0) {
                    return false;
                }
            }
            int loopCntR = (int) Math.round(loopCnt);
            if (loopCntR < 0) {
                return false;
            }else
            if (onum < 1 || loopCntR < onum) {
                return false;
            }
        }

        double sum = 0;


        int tempIndex =0;
        for (int l = 0; l < k; l++) {
            int prevIndex = tempIndex;
            tempIndex++;

            while (true) {
                // ran past the last possible position: keep the last one tried
                if (tempIndex > n - k + 1 + l) {
                    // n-k+1+l is the largest value at position l that still leaves room for the
                    // later positions.
                    tempIndex = prevIndex;
                    break;
                }

                double sumTemp = 1;
                for(int l2 = 0; l2 < (k -1) - l; l2++){
                    sumTemp *= (double)(n- tempIndex -l2) / (double)((k -1)-l-l2);
                }

                double nextSum = sumTemp + sum;
                // Comparing the rounded sum keeps accumulated floating error from moving the
                // result into a neighbouring block.
                if (Math.round(nextSum) >= onum)
                    break;

                prevIndex = tempIndex;
                sum = nextSum;
                tempIndex++;
            }
            result[l] = tempIndex;

        }

        return true;

    }



    /**
     * Encodes up to five games into a ticket URL string. Each of the five rows holds a game type
     * in index 0 and six numbers in 1..6, and becomes a type letter plus the numbers as twelve
     * ascending two-digit digits, or an n with twelve zeros when unusable. Returns an empty string
     * for a round below 1, a shape other than 5 by 7, or when no row is usable.
     */
    public static String make_QRcodeURL( int numeral, int my_qrcodeurl_result[][], String mobile_check ){
        if( numeral < 1 ) return "";

        if( my_qrcodeurl_result.length != 5 ) return "";

        for ( int i=0; i<5; i++ ){
            if( my_qrcodeurl_result[i].length != 7 )
                return "";
        }

        String u = "";
        int check_cnt = 0;
        int i=0;
        for (; i<5; i++) {
            // game type: 1 = "m", 2 = "s", 3 = "q"; anything else is an empty slot
            if( 1 <= my_qrcodeurl_result[i][0] && my_qrcodeurl_result[i][0] <= 3 ){
                int lotto_result[]= {0,0,0,0, 0,0,};
                int u_idx = 0;
                // Marking numbers in a 45-slot table sorts them and merges repeats, and values
                // outside 1..45 are ignored, so a row 3,3,7,12,40,45 has five distinct numbers and
                // becomes an empty slot.
                int[] mdwin_num_in_out = new int[45];

                for (int j=1; j<7; j++) {
                    if( 1<=my_qrcodeurl_result[i][j] && my_qrcodeurl_result[i][j] <= 45 ) {
                        mdwin_num_in_out[my_qrcodeurl_result[i][j]-1] = 1;
                    }
                }

                for (int j=0; j<45; j++) {
                    if( mdwin_num_in_out[j] == 1 ) {
                        lotto_result[u_idx] = j+1;
                        u_idx++;
                    }
                }

                if( u_idx == 6 ){

                    if( my_qrcodeurl_result[i][0] == 1 )
                        u += "m";

                    if( my_qrcodeurl_result[i][0] == 2 )
                        u += "s";

                    if( my_qrcodeurl_result[i][0] == 3 )
                        u += "q";

                    u += String.format("%02d", lotto_result[0]);
                    u += String.format("%02d", lotto_result[1]);
                    u += String.format("%02d", lotto_result[2]);
                    u += String.format("%02d", lotto_result[3]);
                    u += String.format("%02d", lotto_result[4]);
                    u += String.format("%02d", lotto_result[5]);

                    check_cnt++;

                } else {
                    u += "n000000000000";
                }

            } else {
                u += "n000000000000";
            }

        }

        if( check_cnt == 0 ) return "";

        // Anything other than exactly ten digits is replaced by a fixed ten-digit default.
        if( !Pattern.compile("\\d{10}").matcher(mobile_check).matches() )
            mobile_check = "9999999999";

        // Final layout: fixed HTTPS prefix, four-digit round, five 13-character game codes, then
        // the ten-digit string; round 7 with one type-1 game 1,2,3,4,5,6 starts 0007m010203040506.
        u = "https://m.dhlottery.co.kr/?v="+String.format("%04d", numeral) +u+ mobile_check;

        return u;
    }

    /**
     * Parses a string laid out like make_QRcodeURL's output with MyData.MyRegx: group 1 is the
     * head, group 2 the round, groups 3..7 the five game codes and group 8 the trailing string. A
     * code starting with m, s or q becomes type 1, 2 or 3 plus six numbers; any other code leaves
     * a zero row. Returns null when the round is below 1, nothing matches, or no game is valid.
     */
    public static LottoAtoEInfo make_QRcodeURL_to_LottoAtoEInfo(String url) {
        LottoAtoEInfo Info = new LottoAtoEInfo();

        // Each match overwrites the fields and resets gamecount, so only the last match's values
        // are returned.
        for (Matcher m = Pattern.compile(MyData.MyRegx).matcher(url); m.find(); ) {
            Info.httpHeadStr = m.group(1);

            Info.trStr = m.group(8);

            int numeral = Integer.valueOf(m.group(2));
            if( numeral < 1 ) return null;

            Info.no = numeral;
            Info.games = new int[5][7];
            Info.gamecount =0;
            for (int i=0; i<5; i++) {
                if( m.group(i+3).substring(0,1).equals("m") == true ||
                        m.group(i+3).substring(0,1).equals("s") == true ||
                        m.group(i+3).substring(0,1).equals("q") == true  ) {
                } else {

                    Info.games[i][0] = 0;
                    Info.games[i][1] = 0;
                    Info.games[i][2] = 0;
                    Info.games[i][3] = 0;
                    Info.games[i][4] = 0;
                    Info.games[i][5] = 0;
                    Info.games[i][6] = 0;


                    continue;
                }

                if( m.group(i+3).substring(0,1).equals("m") == true  )
                    Info.games[i][0] = 1;
                else
                if( m.group(i+3).substring(0,1).equals("s") == true  )
                    Info.games[i][0] = 2;
                else
                if( m.group(i+3).substring(0,1).equals("q") == true  )
                    Info.games[i][0] = 3;


                // Characters 1..12 hold six two-digit numbers; the code m010203040506 gives
                // 1,2,3,4,5,6.
                Info.games[i][1] = Integer.valueOf( m.group(i+3).substring( 1, 3) );
                Info.games[i][2] = Integer.valueOf( m.group(i+3).substring( 3, 5) );
                Info.games[i][3] = Integer.valueOf( m.group(i+3).substring( 5, 7) );
                Info.games[i][4] = Integer.valueOf( m.group(i+3).substring( 7, 9) );
                Info.games[i][5] = Integer.valueOf( m.group(i+3).substring( 9, 11) );
                Info.games[i][6] = Integer.valueOf( m.group(i+3).substring( 11, 13) );

                Info.gamecount++;

            }
        }

        if( Info.gamecount < 1 )
            return null;

        return Info;
    }


    /**
     * Measures text at size 48 and scales linearly to the wanted width: text 200 pixels wide at 48
     * with 100 wanted gets size 24. This treats text width as proportional to size.
     */
    public static void setTextSizeForWidth(Paint paint, float desiredWidth, String text) {

        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float desiredTextSize = desiredWidth * testTextSize / bounds.width();


        Log.d(MyData.TAG, "setTextSizeForWidth():: desiredTextSize="+desiredTextSize);

        paint.setTextSize(desiredTextSize);

    }


    /**
     * Parsed ticket: round number, count of valid games, the matched head and trailing strings,
     * and five rows each holding a type (1..3, or 0 when empty) followed by six numbers.
     */
    public static class LottoAtoEInfo {
        int no, gamecount;
        String  httpHeadStr, trStr;
        int[][] games;
    }

    /**
     * Fixed 700x500 diagnostic bitmap: draws sample Latin, digit, symbol and Hangul lines with
     * their measured bounds, fits a sample table row to the bitmap width in a monospace and a
     * Helvetica face, then strokes zero-height and zero-width rectangles at widths 1 and 8.
     */
    public static Bitmap make_WinMoneyInfoBitmap_test(int[] data) {
        Paint paint = new Paint();
        Paint paint2 = new Paint();

        String[] detail_data = { "순위", "총당첨금", "비율", "당첨금", "실수령액", "당첨자수" };
        String[] detail_data2 = { "순위", "*19,973,501,254 원", "*50.0%", "*2,853,357,322 원", "*1,944,749,752 원", "*1,753,097 명" };
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextSize(20);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setTypeface( Typeface.create( Typeface.MONOSPACE, Typeface.NORMAL ) );

        int  bitmap_W = 700;

        int  bitmap_H = 500;

        Bitmap bitmap = Bitmap.createBitmap( bitmap_W, bitmap_H, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawRect( 0, 0, bitmap_W, bitmap_H,  paint);



        float y =  0;
        paint2.setColor(Color.BLACK);
        paint2.setTextAlign(Paint.Align.LEFT);
        // Each line sits one text height, descent minus ascent, below the previous.
        canvas.drawText( "abcdefghij", 0, y + (  (paint2.descent()-paint2.ascent() ) ), paint2);
        canvas.drawText( "0123456789", 0, y + (  (paint2.descent()-paint2.ascent() ) )*2, paint2);
        canvas.drawText( ",./~!@#$%^", 0, y + (  (paint2.descent()-paint2.ascent() ) )*3, paint2);
        canvas.drawText( "한글테스트", 0, y + (  (paint2.descent()-paint2.ascent() ) )*4, paint2);

        Rect bounds = new Rect();
        paint2.getTextBounds( "한글테스트", 0, 5, bounds);
        canvas.drawText( "text.length()=5 / text_height="+ bounds.height() +" / text_width="+ bounds.width(), 0, y + (  (paint2.descent()-paint2.ascent() ) )*5, paint2);

        y+= 5*(  (paint2.descent()-paint2.ascent() ) ) ;
        setTextSizeForWidth( paint2, 100.0f , "한글테스트");
        canvas.drawText( "한글테스트", 0, y + (  (paint2.descent()-paint2.ascent() ) ), paint2);
        paint2.getTextBounds( "한글테스트", 0, 5, bounds);
        canvas.drawText( "text.length()=5 / text_height="+ bounds.height() +" / text_width="+ bounds.width(), 0, y + (  (paint2.descent()-paint2.ascent() ) )*2, paint2);

        float y_02 = y + 2*( (paint2.descent()-paint2.ascent() ) );



        paint2.setTypeface( Typeface.create( Typeface.MONOSPACE, Typeface.NORMAL ) );
        String detail_data_string_02 = "$"+implode("##", detail_data2)+"$";
        setTextSizeForWidth( paint2, bitmap_W , detail_data_string_02);
        canvas.drawText( detail_data_string_02, 0, y_02 + (  (paint2.descent()-paint2.ascent() ) ), paint2);


        paint2.setTypeface( Typeface.create( "Helvetica", Typeface.NORMAL ) );
        detail_data_string_02 = "$"+implode("##", detail_data2)+"$";
        setTextSizeForWidth( paint2, bitmap_W , detail_data_string_02);
        canvas.drawText( detail_data_string_02, 0, y_02 + (  (paint2.descent()-paint2.ascent() ) )*2, paint2);


        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor( 0xffe0e6f8);
        canvas.drawRect( 0, 0,  bitmap_W-1, bitmap_H-1, paint);


        paint.setStrokeWidth(1);
        // A rectangle with one dimension zero renders as a stroked segment; pairing widths 1 and 8
        // shows how far the square caps reach past the ends.
        canvas.drawRect( 100, 100, 100+9, 100 , paint);
        paint.setStrokeWidth(8);
        canvas.drawRect( 100+10, 100, 100+19, 100 , paint);
        paint.setStrokeWidth(1);
        canvas.drawRect( 100+19, 100+19, 100+10, 100+19 , paint);
        paint.setStrokeWidth(8);
        canvas.drawRect( 100+9, 100+19, 100, 100+19 , paint);

        paint.setStrokeWidth(1);
        canvas.drawRect( 100, 100+100, 100, 100+109 , paint);
        paint.setStrokeWidth(8);
        canvas.drawRect( 100, 100+110, 100, 100+119 , paint);


        paint.setStrokeWidth(1);
        canvas.drawRect( 100+100, 100+119, 100+100, 100+110 , paint);
        paint.setStrokeWidth(8);
        canvas.drawRect( 100+100, 100+109, 100+100, 100+100 , paint);

        return bitmap;
    }

    /**
     * Renders the prize table into a bitmap. For rank r from 1 to 5, lottoAllQueryInfos gives the
     * rank total at index 3r-2, the winner count at 3r-1 and the per-winner prize at 3r, plus free
     * text at 16 and total sales at 17; all but 16 must parse as long. Rows are a header, five
     * ranks, totals and a final free line.
     */
    public static Bitmap make_WinMoneyInfoBitmap( String[] lottoAllQueryInfos ) {
        Paint paint = new Paint();
        Paint paint2 = new Paint();

        float zoomWidth = MyLib.zoomWidth;


        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextSize((float) (zoomWidth*20.0));
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);

        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTypeface( Typeface.create( "Helvetica", Typeface.NORMAL ) );


        // sample cell texts that fix the column widths
        String detail_data[] = { "$순위#", "#*19,973,501,254 원#", "#*50.0%#", "#*2,853,357,322 원#", "#*1,944,749,752 원#", "#*1,753,097 명$" };

        String detail_data_string = implode("",detail_data);


        final float testTextSize = 48f;
        paint2.setTextSize(testTextSize);
        Rect bounds = new Rect();
        // Measured at 48 first so the scale factor is linear, then measured again at the new size
        // so widths match what will be drawn.
        paint2.getTextBounds( detail_data_string, 0, detail_data_string.length(), bounds);

        float desiredTextSize = (float) (zoomWidth*720.0) * testTextSize /bounds.width();

        paint2.setTextSize(desiredTextSize);
        Log.d(MyData.TAG, "make_WinMoneyBitmap():: desiredTextSize="+desiredTextSize);


        bounds = new Rect();
        paint2.getTextBounds( detail_data_string, 0, detail_data_string.length(), bounds);
        // The bitmap is as wide as this measured row, so column edges, which sum the per-cell
        // widths measured below, land near the right edge.
        float sampleRowWidth = bounds.width();


        String detail_data_string2 = "#";
        Rect bounds2 = new Rect();
        paint2.getTextBounds( detail_data_string2, 0, detail_data_string2.length(), bounds2);
        // Width of one # serves as inner padding before right-aligned and after left-aligned cell
        // text.
        float cellPaddingWidth = bounds2.width();


        float textHeight = paint2.descent()-paint2.ascent();
        // Each row is two text heights tall and the table has 8 rows.
        float rowHeight  = textHeight * 2;
        float bitmapHeightF = 8 * rowHeight;
        Log.d(MyData.TAG, "make_WinMoneyBitmap():: paint02.descent()=" + paint2.descent() + " / paint02.ascent()="
                + paint2.ascent() + " / textHeight=" + textHeight + " / imgHeightF=" + bitmapHeightF);

        int  bitmap_W = (int) sampleRowWidth;
        int  bitmap_H = (int) bitmapHeightF;
        Log.d(MyData.TAG, "make_WinMoneyBitmap():: imgWidth*imgHeight=" + bitmap_W + "*" + bitmap_H);


        int  borderSize_W = (int) (MyLib.zoomWidth*2.0);

        if( borderSize_W < 1 ) borderSize_W = 1;
        Log.d(MyData.TAG, "make_WinMoneyBitmap():: borderWidth=" + borderSize_W);

        // Per-column widths come from the sample cells including their # and $ padding; column l
        // starts at the sum of earlier widths, held in text_W_sum.
        int[] textWidthRest = { 0, 0, 0, 0, 0, 0, };
        for( int l2= 0; l2<6; l2++ ){
            Rect bounds3 = new Rect();
            paint2.getTextBounds( detail_data[l2], 0, detail_data[l2].length(), bounds3);
            textWidthRest[l2] = bounds3.width();

        }


        int sum=0;
        for( int l2= 0; l2<6; l2++ ){
            sum+=textWidthRest[l2];
        }
        Log.d(MyData.TAG, "make_WinMoneyBitmap():: sum=" + sum);


        Bitmap bitmap = Bitmap.createBitmap( bitmap_W, bitmap_H, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor( 0xFFFFFFFF );
        canvas.drawRect( 0, 0,  bitmap_W, bitmap_H,  paint);

        paint.setColor( 0xFF5CB3FF );
        // The header row and the totals row get their own background colors.
        canvas.drawRect( 0, rowHeight*0,  bitmap_W, rowHeight*1,  paint);

        paint.setColor( 0xFFFAF8CC );
        canvas.drawRect( 0, rowHeight*6,  bitmap_W, rowHeight*7,  paint);


        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize_W);
        paint.setColor(0xff000000);

        for (int i=0; i<8; i++) {
            canvas.drawLine( 0, rowHeight*i, bitmap_W - 1, rowHeight*i, paint);
        }

        canvas.drawLine( 0, 0, 0 , (bitmap_H-1)-rowHeight, paint);

        // the last row joins the columns after the third divider
        int sum2 =0;
        // Dividers after the first three columns reach down through the totals row, while the
        // fourth and fifth stop above it, so the after-tax total text can span the last three
        // columns there; the last row has no inner dividers.
        for (int i=0; i<5; i++) {
            int qq;
            if (i <= 2) qq = 1;else qq = 2;
            sum2+=textWidthRest[i];
            canvas.drawLine( sum2, 0, sum2, (bitmap_H-1)-rowHeight*qq, paint);
        }

        canvas.drawLine( bitmap_W -1, 0, bitmap_W -1, (bitmap_H-1)-rowHeight, paint);


        float []text_H = { 0, 0, 0, 0, 0, 0, 0, 0 };

        for (int i=0; i<text_H.length; i++) {
            // The text top sits half a text height into each two-height row; subtracting ascent
            // turns that top into a baseline, centering text vertically.
            text_H[i] = i * rowHeight + textHeight / 2.0f;
        }

        int []text_W_sum = { 0, textWidthRest[0], textWidthRest[0]+textWidthRest[1], textWidthRest[0]+textWidthRest[1]+textWidthRest[2], textWidthRest[0]+textWidthRest[1]+textWidthRest[2]+textWidthRest[3]
                , textWidthRest[0]+textWidthRest[1]+textWidthRest[2]+textWidthRest[3]+textWidthRest[4]  };

        String[] detail_data_head = { "순위", "총당첨금", "비율", "당첨금", "실수령액", "당첨자수" };

        paint2.setColor(Color.WHITE);
        paint2.setTextAlign(Paint.Align.CENTER);
        for( int l=0; l<6; l++ ){
            canvas.drawText( detail_data_head[l], text_W_sum[l]+ textWidthRest[l]/2, text_H[0] - paint2.ascent() ,paint2);
        }


        String[][] detail_data_tre =new String[5][6];
        String[] detail_data_winner = {"","","","",""};
        NumberFormat formatter = NumberFormat.getInstance();


        // Sum of the five rank totals, the denominator of the ratio column.
        long mdGeumtaeAllMoney = 0;
        for (int i=0; i<5; i++) {
            mdGeumtaeAllMoney+= Long.valueOf( lottoAllQueryInfos[i*3+1] );
        }
        long mdYeojeAllMoney = 0;
        for (int i=0; i<5; i++) {

            long mdGeumtaeMoney_rank = Long.valueOf( lottoAllQueryInfos[i*3+1] );
            long mdWinnersCount_rank = Long.valueOf( lottoAllQueryInfos[i*3+2] );
            long mdGeumtae = Long.valueOf( lottoAllQueryInfos[i*3+3] );
            long mdGeumtaeMoney_rank_sil = getRealMoneyWithoutTax(mdGeumtae);


            detail_data_tre[i][0] = (i+1)+"등";
            detail_data_tre[i][1] = formatter.format( mdGeumtaeMoney_rank )+ " 원";


            // Share of the five-rank sum, halved: a rank holding half the sum shows 25.0%.
            if( mdGeumtaeAllMoney > 0 )
                detail_data_tre[i][2] = String.format( "%.1f", (double)mdGeumtaeMoney_rank / mdGeumtaeAllMoney * 100.0 / 2.0 )+"%";
            else
                detail_data_tre[i][2] = "0.0%";


            detail_data_tre[i][3] = formatter.format( mdGeumtae )+ " 원";
            detail_data_tre[i][4] = formatter.format( mdGeumtaeMoney_rank_sil )+ " 원";
            detail_data_tre[i][5] = formatter.format( mdWinnersCount_rank )+ " 명";

            // Sum over ranks of after-tax prize times winners, shown in the totals row as an
            // amount and a percent of total sales.
            mdYeojeAllMoney += mdGeumtaeMoney_rank_sil * mdWinnersCount_rank;

        }


        long mdMaechulAll = Long.valueOf( lottoAllQueryInfos[17] );

        detail_data_winner[0] = formatter.format( mdGeumtaeAllMoney )+ " 원";

        // The totals ratio is a fixed 50.0%, which equals the sum of the halved shares whenever
        // any rank total is positive.
        if( mdGeumtaeAllMoney > 0 ) {
            detail_data_winner[1] = "50.0%";
            detail_data_winner[2] = "※실수령액 기준 총당첨금: "+formatter.format( mdYeojeAllMoney )+" 원 ("+ String.format("%.1f", (double) mdYeojeAllMoney / mdMaechulAll * 100.0)+"%)";
        } else {
            detail_data_winner[1] = "0.0%";
            detail_data_winner[2] = "※실수령액 기준 총당첨금: "+formatter.format( mdYeojeAllMoney )+" 원 (0.0%)";
        }

        // Index 16 is trimmed and drawn left-aligned in the last row, with total sales
        // right-aligned in that row.
        detail_data_winner[3] = lottoAllQueryInfos[16].trim();
        detail_data_winner[4] = "총판매금액: "+formatter.format( mdMaechulAll )+" 원";


        paint2.setColor(Color.BLACK);

        for (int i=0; i<5; i++) {
            paint2.setTextAlign(Paint.Align.CENTER);
            // Rank labels are centered in the first column; every other value is right-aligned one
            // padding width inside its column's right edge.
            canvas.drawText( detail_data_tre[i][0], text_W_sum[0]+ textWidthRest[0]/2, text_H[i+1] - paint2.ascent() ,paint2);

            paint2.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText( detail_data_tre[i][1], text_W_sum[1]+textWidthRest[1]-cellPaddingWidth, text_H[i+1] - paint2.ascent() ,paint2);

            paint2.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText( detail_data_tre[i][2], text_W_sum[2]+textWidthRest[2]-cellPaddingWidth, text_H[i+1] - paint2.ascent() ,paint2);

            paint2.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText( detail_data_tre[i][3], text_W_sum[3]+textWidthRest[3]-cellPaddingWidth, text_H[i+1] - paint2.ascent() ,paint2);

            paint2.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText( detail_data_tre[i][4], text_W_sum[4]+textWidthRest[4]-cellPaddingWidth, text_H[i+1] - paint2.ascent() ,paint2);

            paint2.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText( detail_data_tre[i][5], text_W_sum[5]+textWidthRest[5]-cellPaddingWidth, text_H[i+1] - paint2.ascent() ,paint2);

        }

        paint2.setTextAlign(Paint.Align.CENTER);
        canvas.drawText( "합계", text_W_sum[0]+ textWidthRest[0]/2, text_H[6] - paint2.ascent() ,paint2);
        paint2.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText( detail_data_winner[0], text_W_sum[1]+textWidthRest[1]-cellPaddingWidth, text_H[6] - paint2.ascent() ,paint2);
        canvas.drawText( detail_data_winner[1], text_W_sum[2]+textWidthRest[2]-cellPaddingWidth, text_H[6] - paint2.ascent() ,paint2);
        paint2.setTextAlign(Paint.Align.LEFT);
        canvas.drawText( detail_data_winner[2], text_W_sum[3]+cellPaddingWidth, text_H[6] - paint2.ascent() ,paint2);


        paint2.setTextAlign(Paint.Align.LEFT);
        canvas.drawText( detail_data_winner[3], text_W_sum[0]+cellPaddingWidth, text_H[7] - paint2.ascent() ,paint2);


        paint2.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText( detail_data_winner[4], text_W_sum[5]+textWidthRest[5]-cellPaddingWidth, text_H[7] - paint2.ascent() ,paint2);

        return bitmap;

    }


    // prize after withholding: 20% (30% on the part above 300,000,000) plus 10% of that,
    // each truncated to tens; prizes of 51,000 or less are paid in full
    public static long getRealMoneyWithoutTax(long geumtae) {
        // a is deducted before the threshold test and the rates, so 51,000 is returned whole while
        // 51,001 is taxed down to 40,001.
        long a = 1000;

        if( (geumtae-a) <= 50*1000  ){
            return geumtae;
        }

        long o = (geumtae-a) - 3000*100*1000;

        long  o_r = 0;
        if( o <= 0 ) o = 0;


        // For 5,000,000: base 4,999,000, nothing above the upper threshold, r_base 999,800, r =
        // 999,800 + 99,980 = 1,099,780, result 3,900,220.
        double r_base = ((geumtae-a)-o ) * 0.2;
        long  r = (long) r_base /10*10 + (long) (r_base * 0.1) /10*10;


        // For 400,001,000: base 400,000,000 and o 100,000,000, so r = 60,000,000 + 6,000,000 and
        // o_r = 30,000,000 + 3,000,000, giving 301,001,000.
        if( o > 0 ){
            double o_base = o * 0.3;
            o_r = (long) o_base /10*10 + (long) (o_base * 0.1) /10*10;
        }

        return geumtae -r-o_r;
    }


}
