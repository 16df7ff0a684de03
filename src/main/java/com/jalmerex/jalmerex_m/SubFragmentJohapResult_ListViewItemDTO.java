/*
 * Holds the display state for one result row: checkbox state, order label, number text, six ball
 * drawables, two info blocks and two database numbers. The adapter reads it on every bind and
 * never writes to it. Defaults show the number text and hide the ball and both info blocks, with
 * strings empty and images null. The setters store values as given, without checks.
 */
package com.jalmerex.jalmerex_m;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class SubFragmentJohapResult_ListViewItemDTO {
    //item_checkbox
    private boolean checked = false;
    //item_listordernum
    private String listOrderNumText = "";
    /**
     * Numeric counterpart kept beside the label; the adapter displays only listOrderNumText.
     */
    private int orderNumLotto = 0;
    //item_lottonum
    private boolean showLottoNumText = true;
    /**
     * Passed through Html.fromHtml by the adapter, so it may contain markup.
     */
    private String lottoNumText = "";
    //item_lottoball
    private boolean showLottoBall = false;
    /**
     * The six slots map one to one, in order, onto the holder's six ball ImageViews; a null slot
     * shows nothing.
     */
    private Drawable lottoBall_001;
    private Drawable lottoBall_002;
    private Drawable lottoBall_003;
    private Drawable lottoBall_004;
    private Drawable lottoBall_005;
    private Drawable lottoBall_006;
    //item_lottoinfo_linearlayout
    private boolean showLottoInfo = false;
    private boolean showLottoInfo02 = false;
    //item_lottoinfo_linearlayout
    private Bitmap lottoInfoBitmap = null;
    private String lottoInfoText = "";
    //item_lottoinfo02_linearlayout
    private String lottoInfoText02 = "";
    //DB VALUE
    private int DBrno = 0;
    private int DBrno_sub = 0;

    /**
     * Read on each bind, so changing it affects the checkbox only once the row is drawn again.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getListOrderNumText() {
        return listOrderNumText;
    }

    public void setListOrderNumText(String listOrderNumText) {
        this.listOrderNumText = listOrderNumText;
    }

    public int getOrderNumLotto() {
        return orderNumLotto;
    }

    public void setOrderNumLotto(int orderNumLotto) {
        this.orderNumLotto = orderNumLotto;
    }

    public boolean isShowLottoNumText() {
        return showLottoNumText;
    }

    public void setShowLottoNumText(boolean showLottoNumText) {
        this.showLottoNumText = showLottoNumText;
    }

    public String getLottoNumText() {
        return lottoNumText;
    }

    public void setLottoNumText(String lottoNumText) {
        this.lottoNumText = lottoNumText;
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

    public boolean isShowLottoInfo() {
        return showLottoInfo;
    }

    public void setShowLottoInfo(boolean showLottoInfo) {
        this.showLottoInfo = showLottoInfo;
    }

    public boolean isShowLottoInfo02() {
        return showLottoInfo02;
    }

    public void setShowLottoInfo02(boolean showLottoInfo02) {
        this.showLottoInfo02 = showLottoInfo02;
    }

    public Bitmap getLottoInfoBitmap() {
        return lottoInfoBitmap;
    }

    public void setLottoInfoBitmap(Bitmap lottoInfoBitmap) {
        this.lottoInfoBitmap = lottoInfoBitmap;
    }

    public String getLottoInfoText() {
        return lottoInfoText;
    }

    public void setLottoInfoText(String lottoInfoText) {
        this.lottoInfoText = lottoInfoText;
    }

    public String getLottoInfoText02() {
        return lottoInfoText02;
    }

    public void setLottoInfoText02(String lottoInfoText02) {
        this.lottoInfoText02 = lottoInfoText02;
    }

    public int getDBrno() {
        return DBrno;
    }

    public void setDBrno(int DBrno) {
        this.DBrno = DBrno;
    }

    public int getDBrno_sub() {
        return DBrno_sub;
    }

    public void setDBrno_sub(int DBrno_sub) {
        this.DBrno_sub = DBrno_sub;
    }
}
