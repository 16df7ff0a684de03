/*
 * Caches the sixteen child views of one result row so a recycled row can be rebound without
 * repeated findViewById calls. It subclasses RecyclerView.ViewHolder, but the BaseAdapter here
 * uses it only as a row's tag. The constructor passes the row view to the superclass, which
 * rejects a null view. Every field starts null and is filled through setters. The adapter calls
 * all sixteen setters after construction and before storing the holder as the tag. The getters are
 * then called on every bind.
 */
package com.jalmerex.jalmerex_m;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubFragmentJohapResult_ListViewItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every field remains null until its setter runs; a getter called earlier returns null and the
     * adapter's next call on it would throw.
     */
    private CheckBox itemCheckbox;
    private TextView itemTextViewListOrderNum;
    /**
     * Container whose visibility the adapter toggles; the TextView below is the child it fills.
     */
    private LinearLayout itemLinearLayoutLottoNum;
    private TextView itemTextViewLottoNum;
    /**
     * Parent of the six ball views; hiding it hides all six at once.
     */
    private LinearLayout itemLinearLayoutLottoBall;
    /**
     * Numbered 001 to 006 to match the DTO's ball drawables one to one.
     */
    private ImageView itemImageViewLottoBall_001;
    private ImageView itemImageViewLottoBall_002;
    private ImageView itemImageViewLottoBall_003;
    private ImageView itemImageViewLottoBall_004;
    private ImageView itemImageViewLottoBall_005;
    private ImageView itemImageViewLottoBall_006;
    /**
     * Each info block has its own container so the two can be hidden independently.
     */
    private LinearLayout itemLinearLayoutLottoInfo;
    private LinearLayout itemLinearLayoutLottoInfo02;
    private ImageView itemImageViewLottoInfo;
    private TextView itemTextViewLottoInfo;
    private TextView itemTextViewLottoInfo02;
    /**
     * Holds only the row view; the child views are supplied afterwards through the setters.
     */
    public SubFragmentJohapResult_ListViewItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Plain accessors with no null checks or validation; the holder never looks views up itself.
     */
    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

    public TextView getItemTextViewListOrderNum() {
        return itemTextViewListOrderNum;
    }

    public void setItemTextViewListOrderNum(TextView itemTextViewListOrderNum) {
        this.itemTextViewListOrderNum = itemTextViewListOrderNum;
    }

    public LinearLayout getItemLinearLayoutLottoNum() {
        return itemLinearLayoutLottoNum;
    }

    public void setItemLinearLayoutLottoNum(LinearLayout itemLinearLayoutLottoNum) {
        this.itemLinearLayoutLottoNum = itemLinearLayoutLottoNum;
    }

    public TextView getItemTextViewLottoNum() {
        return itemTextViewLottoNum;
    }

    public void setItemTextViewLottoNum(TextView itemTextViewLottoNum) {
        this.itemTextViewLottoNum = itemTextViewLottoNum;
    }

    public LinearLayout getItemLinearLayoutLottoBall() {
        return itemLinearLayoutLottoBall;
    }

    public void setItemLinearLayoutLottoBall(LinearLayout itemLinearLayoutLottoBall) {
        this.itemLinearLayoutLottoBall = itemLinearLayoutLottoBall;
    }

    public ImageView getItemImageViewLottoBall_001() {
        return itemImageViewLottoBall_001;
    }

    public ImageView getItemImageViewLottoBall_002() {
        return itemImageViewLottoBall_002;
    }

    public ImageView getItemImageViewLottoBall_003() {
        return itemImageViewLottoBall_003;
    }

    public ImageView getItemImageViewLottoBall_004() {
        return itemImageViewLottoBall_004;
    }

    public ImageView getItemImageViewLottoBall_005() {
        return itemImageViewLottoBall_005;
    }

    public ImageView getItemImageViewLottoBall_006() {
        return itemImageViewLottoBall_006;
    }

    public void setItemImageViewLottoBall_001(ImageView itemImageViewLottoBall_001) {
        this.itemImageViewLottoBall_001 = itemImageViewLottoBall_001;
    }

    public void setItemImageViewLottoBall_002(ImageView itemImageViewLottoBall_002) {
        this.itemImageViewLottoBall_002 = itemImageViewLottoBall_002;
    }

    public void setItemImageViewLottoBall_003(ImageView itemImageViewLottoBall_003) {
        this.itemImageViewLottoBall_003 = itemImageViewLottoBall_003;
    }

    public void setItemImageViewLottoBall_004(ImageView itemImageViewLottoBall_004) {
        this.itemImageViewLottoBall_004 = itemImageViewLottoBall_004;
    }

    public void setItemImageViewLottoBall_005(ImageView itemImageViewLottoBall_005) {
        this.itemImageViewLottoBall_005 = itemImageViewLottoBall_005;
    }

    public void setItemImageViewLottoBall_006(ImageView itemImageViewLottoBall_006) {
        this.itemImageViewLottoBall_006 = itemImageViewLottoBall_006;
    }

    public LinearLayout getItemLinearLayoutLottoInfo() {
        return itemLinearLayoutLottoInfo;
    }

    public void setItemLinearLayoutLottoInfo(LinearLayout itemLinearLayoutLottoInfo) {
        this.itemLinearLayoutLottoInfo = itemLinearLayoutLottoInfo;
    }

    public LinearLayout getItemLinearLayoutLottoInfo02() {
        return itemLinearLayoutLottoInfo02;
    }

    public void setItemLinearLayoutLottoInfo02(LinearLayout itemLinearLayoutLottoInfo02) {
        this.itemLinearLayoutLottoInfo02 = itemLinearLayoutLottoInfo02;
    }

    public ImageView getItemImageViewLottoInfo() {
        return itemImageViewLottoInfo;
    }

    public void setItemImageViewLottoInfo(ImageView itemImageViewLottoInfo) {
        this.itemImageViewLottoInfo = itemImageViewLottoInfo;
    }

    public TextView getItemTextViewLottoInfo() {
        return itemTextViewLottoInfo;
    }

    public void setItemTextViewLottoInfo(TextView itemTextViewLottoInfo) {
        this.itemTextViewLottoInfo = itemTextViewLottoInfo;
    }

    public TextView getItemTextViewLottoInfo02() {
        return itemTextViewLottoInfo02;
    }

    public void setItemTextViewLottoInfo02(TextView itemTextViewLottoInfo02) {
        this.itemTextViewLottoInfo02 = itemTextViewLottoInfo02;
    }
}
