/*
 * Carries everything one row of the list shows: texts, flags for which sections are visible, eight
 * ball drawables, a bitmap and the style of the win-money text. The adapter reads it only through
 * the getters inside getView. Setters just replace fields, with no validation or conversion. With
 * the defaults, the win-lotto section is visible while the ball and win-money sections are hidden
 * and every text is blank.
 */
package com.jalmerex.jalmerex_m;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class SubFragment1_ListViewItemDTO {
    /**
     * Strings start empty rather than null, so a row whose texts were never set renders blank.
     */
    private String orderNumText = "";
    /**
     * The only visibility flag that defaults to true; the ball and win-money flags start false.
     */
    private boolean showWinLottoText = true;
    private String winLottoText = "";
    private boolean showLottoBall = false;
    /**
     * Ball drawables have no default and stay null until set; the adapter hands them to
     * ImageView.setImageDrawable unchanged.
     */
    private Drawable lottoBall_001;
    private Drawable lottoBall_002;
    private Drawable lottoBall_003;
    private Drawable lottoBall_004;
    private Drawable lottoBall_005;
    private Drawable lottoBall_006;
    private Drawable lottoBall_cross;
    private Drawable lottoBall_007;
    private String myLottoCountText = "";
    /**
     * Parsed as HTML by the adapter, so markup in this string is rendered rather than shown.
     */
    private String winDateAndResultText = "";
    private boolean showWinMoneyInfo = false;
    /**
     * Stays null unless set; passed unchanged to ImageView.setImageBitmap.
     */
    private Bitmap winMoneyInfoBitmap = null;
    /**
     * Also parsed as HTML by the adapter.
     */
    private String winMoneyInfoText = "";
    /**
     * TextView is imported only for this constant; the adapter applies this value on every bind,
     * overriding the alignment from the layout.
     */
    private int winMoneyInfoTextAlignment = TextView.TEXT_ALIGNMENT_CENTER;
    /**
     * Read as sp by TextView.setTextSize(float), so 12 means 12 sp.
     */
    private float winMoneyInfoTextSize = 12;

    /**
     * Travels with the row but is not bound to any view by the adapter; defaults to 0.
     */
    private int DBno = 0;

    public String getOrderNumText() {
        return orderNumText;
    }

    public void setOrderNumText(String orderNumText) {
        this.orderNumText = orderNumText;
    }

    public boolean isShowWinLottoText() {
        return showWinLottoText;
    }

    public void setShowWinLottoText(boolean showWinLottoText) {
        this.showWinLottoText = showWinLottoText;
    }

    public String getWinLottoText() {
        return winLottoText;
    }

    public void setWinLottoText(String winLottoText) {
        this.winLottoText = winLottoText;
    }

    public boolean isShowLottoBall() {
        return showLottoBall;
    }

    public void setShowLottoBall(boolean showLottoBall) {
        this.showLottoBall = showLottoBall;
    }

    public Drawable getLottoBall_001() {
        return lottoBall_001;
    }

    public Drawable getLottoBall_002() {
        return lottoBall_002;
    }

    public Drawable getLottoBall_003() {
        return lottoBall_003;
    }

    public Drawable getLottoBall_004() {
        return lottoBall_004;
    }

    public Drawable getLottoBall_005() {
        return lottoBall_005;
    }

    public Drawable getLottoBall_006() {
        return lottoBall_006;
    }

    public Drawable getLottoBall_cross() {
        return lottoBall_cross;
    }

    public Drawable getLottoBall_007() {
        return lottoBall_007;
    }

    public void setLottoBall_001(Drawable lottoBall_001) {
        this.lottoBall_001 = lottoBall_001;
    }

    public void setLottoBall_002(Drawable lottoBall_002) {
        this.lottoBall_002 = lottoBall_002;
    }

    public void setLottoBall_003(Drawable lottoBall_003) {
        this.lottoBall_003 = lottoBall_003;
    }

    public void setLottoBall_004(Drawable lottoBall_004) {
        this.lottoBall_004 = lottoBall_004;
    }

    public void setLottoBall_005(Drawable lottoBall_005) {
        this.lottoBall_005 = lottoBall_005;
    }

    public void setLottoBall_006(Drawable lottoBall_006) {
        this.lottoBall_006 = lottoBall_006;
    }


    public void setLottoBall_cross(Drawable lottoBall_cross) {
        this.lottoBall_cross = lottoBall_cross;
    }


    public void setLottoBall_007(Drawable lottoBall_007) {
        this.lottoBall_007 = lottoBall_007;
    }

    public String getMyLottoCountText() {
        return myLottoCountText;
    }

    public void setMyLottoCountText(String myLottoCountText) {
        this.myLottoCountText = myLottoCountText;
    }

    public String getWinDateAndResultText() {
        return winDateAndResultText;
    }

    public void setWinDateAndResultText(String winDateAndResultText) {
        this.winDateAndResultText = winDateAndResultText;
    }

    public boolean isShowWinMoneyInfo() {
        return showWinMoneyInfo;
    }

    public void setShowWinMoneyInfo(boolean showWinMoneyInfo) {
        this.showWinMoneyInfo = showWinMoneyInfo;
    }

    public Bitmap getWinMoneyInfoBitmap() {
        return winMoneyInfoBitmap;
    }

    public void setWinMoneyInfoBitmap(Bitmap winMoneyInfoBitmap) {
        this.winMoneyInfoBitmap = winMoneyInfoBitmap;
    }


    public String getWinMoneyInfoText() {
        return winMoneyInfoText;
    }

    public void setWinMoneyInfoText(String winMoneyInfoText) {
        this.winMoneyInfoText = winMoneyInfoText;
    }

    public int getWinMoneyInfoTextAlignment() {
        return winMoneyInfoTextAlignment;
    }

    public void setWinMoneyInfoTextAlignment(int winMoneyInfoTextAlignment) {
        this.winMoneyInfoTextAlignment = winMoneyInfoTextAlignment;
    }

    public float getWinMoneyInfoTextSize() {
        return winMoneyInfoTextSize;
    }

    public void setWinMoneyInfoTextSize(float winMoneyInfoTextSize) {
        this.winMoneyInfoTextSize = winMoneyInfoTextSize;
    }

    public int getDBno() {
        return DBno;
    }

    public void setDBno(int DBno) {
        this.DBno = DBno;
    }
}
