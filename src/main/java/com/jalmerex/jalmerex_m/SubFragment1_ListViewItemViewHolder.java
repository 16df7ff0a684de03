/*
 * Caches the child views of one inflated row so the adapter skips the view-tree search when a row
 * is recycled. The class extends RecyclerView.ViewHolder, but the adapter uses it with a ListView
 * by storing it as the row's tag. The constructor only hands the row view to the superclass. Every
 * view field stays null until its setter runs, and the adapter calls all of them right after
 * inflating. The two style setters push alignment and text size straight onto the win-money text
 * view instead of storing them, so that view has to be set first.
 */
package com.jalmerex.jalmerex_m;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubFragment1_ListViewItemViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Every view reference starts null and is filled only through its setter; a getter on a holder
     * that was never populated returns null.
     */
    private TextView itemTextViewOrderNum;
    /**
     * Section layouts are held apart from their contents so the adapter can hide a whole section
     * with one visibility change.
     */
    private LinearLayout itemLinearLayoutWinLotto;
    private TextView itemTextViewWinLotto;
    private LinearLayout itemLinearLayoutLottoBall;
    private ImageView itemImageViewLottoBall_001;
    private ImageView itemImageViewLottoBall_002;
    private ImageView itemImageViewLottoBall_003;
    private ImageView itemImageViewLottoBall_004;
    private ImageView itemImageViewLottoBall_005;
    private ImageView itemImageViewLottoBall_006;
    private ImageView itemImageViewLottoBall_cross;
    private ImageView itemImageViewLottoBall_007;
    private TextView itemTextViewMyLottoCount;
    private TextView itemTextViewWinDateAndResult;
    /**
     * Parent of the win-money image and text; the adapter shows or hides it as a unit.
     */
    private LinearLayout itemLinearLayoutWinMoneyInfo;
    private ImageView itemImageViewWinMoneyInfo;
    private TextView itemTextViewWinMoneyInfo;

    /**
     * The row view goes only to the superclass; child views are attached afterwards through the
     * setters.
     */
    public SubFragment1_ListViewItemViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getItemTextViewOrderNum() {
        return itemTextViewOrderNum;
    }

    public void setItemTextViewOrderNum(TextView itemTextViewOrderNum) {
        this.itemTextViewOrderNum = itemTextViewOrderNum;
    }

    public LinearLayout getItemLinearLayoutWinLotto() {
        return itemLinearLayoutWinLotto;
    }

    public void setItemLinearLayoutWinLotto(LinearLayout itemLinearLayoutWinLotto) {
        this.itemLinearLayoutWinLotto = itemLinearLayoutWinLotto;
    }

    public TextView getItemTextViewWinLotto() {
        return itemTextViewWinLotto;
    }

    public void setItemTextViewWinLotto(TextView itemTextViewWinLotto) {
        this.itemTextViewWinLotto = itemTextViewWinLotto;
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

    public ImageView getItemImageViewLottoBall_cross() {
        return itemImageViewLottoBall_cross;
    }

    public ImageView getItemImageViewLottoBall_007() {
        return itemImageViewLottoBall_007;
    }

    /**
     * One setter per ball ImageView: six numbered slots, then the cross, then slot 007, the same
     * order the adapter fills them in.
     */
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

    public void setItemImageViewLottoBall_cross(ImageView itemImageViewLottoBall_cross) {
        this.itemImageViewLottoBall_cross = itemImageViewLottoBall_cross;
    }

    public void setItemImageViewLottoBall_007(ImageView itemImageViewLottoBall_007) {
        this.itemImageViewLottoBall_007 = itemImageViewLottoBall_007;
    }


    public TextView getItemTextViewMyLottoCount() {
        return itemTextViewMyLottoCount;
    }

    public void setItemTextViewMyLottoCount(TextView itemTextViewMyLottoCount) {
        this.itemTextViewMyLottoCount = itemTextViewMyLottoCount;
    }

    public TextView getItemTextViewWinDateAndResult() {
        return itemTextViewWinDateAndResult;
    }

    public void setItemTextViewWinDateAndResult(TextView itemTextViewWinDateAndResult) {
        this.itemTextViewWinDateAndResult = itemTextViewWinDateAndResult;
    }

    public LinearLayout getItemLinearLayoutWinMoneyInfo() {
        return itemLinearLayoutWinMoneyInfo;
    }

    public void setItemLinearLayoutWinMoneyInfo(LinearLayout itemLinearLayoutWinMoneyInfo) {
        this.itemLinearLayoutWinMoneyInfo = itemLinearLayoutWinMoneyInfo;
    }

    public ImageView getItemImageViewWinMoneyInfo() {
        return itemImageViewWinMoneyInfo;
    }

    public void setItemImageViewWinMoneyInfo(ImageView itemImageViewWinMoneyInfo) {
        this.itemImageViewWinMoneyInfo = itemImageViewWinMoneyInfo;
    }

    /**
     * This is the view whose alignment and size the adapter sets again on every bind.
     */
    public TextView getItemTextViewWinMoneyInfo() {
        return itemTextViewWinMoneyInfo;
    }

    public void setItemTextViewWinMoneyInfo(TextView itemTextViewWinMoneyInfo) {
        this.itemTextViewWinMoneyInfo = itemTextViewWinMoneyInfo;
    }
    /**
     * Applies the alignment to the view already stored by setItemTextViewWinMoneyInfo and keeps no
     * copy, so calling this first throws a NullPointerException.
     */
    public void setItemTextViewWinMoneyInfoAlignment(int textAlignment){
        this.itemTextViewWinMoneyInfo.setTextAlignment(textAlignment);
    }

    /**
     * Works like the alignment setter, acting directly on the stored view;
     * TextView.setTextSize(float) reads the value as sp, so passing 12 gives 12 sp text.
     */
    public void setItemTextViewWinMoneyInfoTextSize(float textSize){
        this.itemTextViewWinMoneyInfo.setTextSize(textSize);
    }

}
