/*
 * Supplies ListView rows built from a list of SubFragment1_ListViewItemDTO objects, one row per
 * element. getCount and getItem read the list handed to the constructor. getView inflates the
 * subfragment1_listviewitem layout only when no recycled row is offered, and caches the row's
 * child views in a SubFragment1_ListViewItemViewHolder stored as the row's tag. Each getView call
 * then copies every DTO field onto those cached views, so texts, images, section visibility and
 * the win-money text style all come from the element at the requested position. The constructor
 * keeps the caller's list reference rather than a copy, so the adapter reads whatever that list
 * holds at the time.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SubFragment1_ListViewItemCheckboxBaseAdapter extends BaseAdapter
{
    /**
     * Shared with the caller and not copied; when null, getCount reports 0 rows and getItem
     * returns null.
     */
    private List<SubFragment1_ListViewItemDTO> listViewItemDtoList = null;
    /**
     * Used only to inflate row layouts in getView.
     */
    private Context ctx = null;

    public SubFragment1_ListViewItemCheckboxBaseAdapter(Context paramCtx, List<SubFragment1_ListViewItemDTO> paramListViewItemDtoList)
    {
        this.ctx = paramCtx;
        this.listViewItemDtoList = paramListViewItemDtoList;
    }

    /**
     * A missing list counts as zero rows, so the ListView draws nothing instead of reading the
     * list.
     */
    @Override
    public int getCount() {
        int ret = 0;

        if(listViewItemDtoList != null)
            ret = listViewItemDtoList.size();

        return ret;
    }
    /**
     * Returns the DTO at position, or null when no list was given; the position is not
     * range-checked here.
     */
    @Override
    public Object getItem(int position) {

        Object ret = null;

        if(listViewItemDtoList != null)
            ret = listViewItemDtoList.get(position);

        return ret;
    }

    /**
     * The row id is the position itself, so ids shift when elements are added or removed ahead of
     * a row, e.g. removing element 0 turns the former id 3 into id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the ListView passes a recycled row and inflates a new one otherwise;
     * either way the row is then filled from the DTO at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = convertView;

        SubFragment1_ListViewItemViewHolder viewHolder;

        // A recycled row already carries its holder as tag from the inflation branch below, so the
        // findViewById lookups are not repeated.
        if(itemView != null)
        {
            viewHolder = (SubFragment1_ListViewItemViewHolder) itemView.getTag();
        }else{

            itemView = View.inflate(ctx,R.layout.subfragment1_listviewitem, null);

            TextView orderNumTextView = (TextView) itemView.findViewById(R.id.textView_orderNum_sf1);
            LinearLayout winLottoLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_winLotto_sf1);
            TextView winLottoTextView = (TextView) itemView.findViewById(R.id.textView_winLotto_sf1);
            LinearLayout lottoBallLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_lottoBall_sf1);
            ImageView lottoBall001ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_001_sf1);
            ImageView lottoBall002ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_002_sf1);
            ImageView lottoBall003ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_003_sf1);
            ImageView lottoBall004ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_004_sf1);
            ImageView lottoBall005ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_005_sf1);
            ImageView lottoBall006ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_006_sf1);
            ImageView lottoBallCrossImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_cross_sf1);
            ImageView lottoBall007ImageView = (ImageView) itemView.findViewById(R.id.imageView_lottoball_007_sf1);
            TextView myLottoCountTextView = (TextView) itemView.findViewById(R.id.textView_myLottoCount_sf1);
            TextView winDateAndResultTextView = (TextView) itemView.findViewById(R.id.textView_winDateAndResult_sf1);
            LinearLayout winMoneyInfoLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_winMoneyInfo_sf1);
            ImageView winMoneyInfoImageView = (ImageView) itemView.findViewById(R.id.imageView_winMoneyInfo_sf1);
            TextView winMoneyInfoTextView = (TextView) itemView.findViewById(R.id.textView_winMoneyInfo_sf1);
            // Reads the alignment and size the layout gave this text view; the holder writes them
            // straight back onto the same view, and the binding further down replaces both with
            // the DTO's values.
            int winMoneyInfoTextAlignment = winMoneyInfoTextView.getTextAlignment();
            float winMoneyInfoTextSize = winMoneyInfoTextView.getTextSize();

            // setItemTextViewWinMoneyInfo must run before the alignment and text-size setters,
            // because those two act on the view it stores.
            viewHolder = new SubFragment1_ListViewItemViewHolder(itemView);
            viewHolder.setItemTextViewOrderNum(orderNumTextView);
            viewHolder.setItemLinearLayoutWinLotto(winLottoLayout);
            viewHolder.setItemTextViewWinLotto(winLottoTextView);
            viewHolder.setItemLinearLayoutLottoBall(lottoBallLayout);
            viewHolder.setItemImageViewLottoBall_001(lottoBall001ImageView);
            viewHolder.setItemImageViewLottoBall_002(lottoBall002ImageView);
            viewHolder.setItemImageViewLottoBall_003(lottoBall003ImageView);
            viewHolder.setItemImageViewLottoBall_004(lottoBall004ImageView);
            viewHolder.setItemImageViewLottoBall_005(lottoBall005ImageView);
            viewHolder.setItemImageViewLottoBall_006(lottoBall006ImageView);
            viewHolder.setItemImageViewLottoBall_cross(lottoBallCrossImageView);
            viewHolder.setItemImageViewLottoBall_007(lottoBall007ImageView);
            viewHolder.setItemTextViewMyLottoCount(myLottoCountTextView);
            viewHolder.setItemTextViewWinDateAndResult(winDateAndResultTextView);
            viewHolder.setItemLinearLayoutWinMoneyInfo(winMoneyInfoLayout);
            viewHolder.setItemImageViewWinMoneyInfo(winMoneyInfoImageView);
            viewHolder.setItemTextViewWinMoneyInfo(winMoneyInfoTextView);
            viewHolder.setItemTextViewWinMoneyInfoAlignment(winMoneyInfoTextAlignment);
            viewHolder.setItemTextViewWinMoneyInfoTextSize(winMoneyInfoTextSize);

            // Storing the holder as tag is what lets the recycled branch above retrieve it.
            itemView.setTag(viewHolder);
        }

        // Every field is written on each call, including both branches of every visibility check,
        // because a recycled row still shows the previous item's content until it is overwritten.
        SubFragment1_ListViewItemDTO listViewItemDto = listViewItemDtoList.get(position);

        viewHolder.getItemTextViewOrderNum().setText(listViewItemDto.getOrderNumText());
        // GONE rather than INVISIBLE, so a hidden section takes no space in the row.
        if(listViewItemDto.isShowWinLottoText() == true)
            viewHolder.getItemLinearLayoutWinLotto().setVisibility(View.VISIBLE);
        else
            viewHolder.getItemLinearLayoutWinLotto().setVisibility(View.GONE);
        viewHolder.getItemTextViewWinLotto().setText(listViewItemDto.getWinLottoText());
        if(listViewItemDto.isShowLottoBall() == true)
            viewHolder.getItemLinearLayoutLottoBall().setVisibility(View.VISIBLE);
        else
            viewHolder.getItemLinearLayoutLottoBall().setVisibility(View.GONE);
        // Ball images are set whatever showLottoBall says; a ball the DTO never received is null
        // and is passed on as is.
        viewHolder.getItemImageViewLottoBall_001().setImageDrawable(listViewItemDto.getLottoBall_001());
        viewHolder.getItemImageViewLottoBall_002().setImageDrawable(listViewItemDto.getLottoBall_002());
        viewHolder.getItemImageViewLottoBall_003().setImageDrawable(listViewItemDto.getLottoBall_003());
        viewHolder.getItemImageViewLottoBall_004().setImageDrawable(listViewItemDto.getLottoBall_004());
        viewHolder.getItemImageViewLottoBall_005().setImageDrawable(listViewItemDto.getLottoBall_005());
        viewHolder.getItemImageViewLottoBall_006().setImageDrawable(listViewItemDto.getLottoBall_006());
        viewHolder.getItemImageViewLottoBall_cross().setImageDrawable(listViewItemDto.getLottoBall_cross());
        viewHolder.getItemImageViewLottoBall_007().setImageDrawable(listViewItemDto.getLottoBall_007());
        viewHolder.getItemTextViewMyLottoCount().setText(listViewItemDto.getMyLottoCountText());
        // This text and the win-money text are parsed as HTML, so markup such as bold tags in the
        // DTO strings is rendered as styling; the other texts are set literally.
        Spanned winDateAndResultSpanned = Html.fromHtml(listViewItemDto.getWinDateAndResultText());
        viewHolder.getItemTextViewWinDateAndResult().setText(winDateAndResultSpanned);
        if(listViewItemDto.isShowWinMoneyInfo() == true)
            viewHolder.getItemLinearLayoutWinMoneyInfo().setVisibility(View.VISIBLE);
        else
            viewHolder.getItemLinearLayoutWinMoneyInfo().setVisibility(View.GONE);
        viewHolder.getItemImageViewWinMoneyInfo().setImageBitmap(listViewItemDto.getWinMoneyInfoBitmap());
        Spanned winMoneyInfoTextSpanned = Html.fromHtml(listViewItemDto.getWinMoneyInfoText());
        viewHolder.getItemTextViewWinMoneyInfo().setText(winMoneyInfoTextSpanned);
        // Alignment and size are applied on every bind so a recycled row never keeps another
        // item's style; TextView.setTextSize(float) treats the value as sp, so the DTO default of
        // 12 gives 12 sp text.
        viewHolder.getItemTextViewWinMoneyInfo().setTextAlignment(listViewItemDto.getWinMoneyInfoTextAlignment());
        viewHolder.getItemTextViewWinMoneyInfo().setTextSize(listViewItemDto.getWinMoneyInfoTextSize());

        return itemView;
    }
}
