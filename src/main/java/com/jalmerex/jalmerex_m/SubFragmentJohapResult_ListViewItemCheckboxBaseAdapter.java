/*
 * Binds a list of row data objects to a ListView. The list is kept by reference, not copied, so
 * later changes to it show up the next time rows are drawn. getView inflates the row layout only
 * when no recycled row is offered. It then looks up the sixteen child views once, stores them in a
 * holder and saves the holder as the row's tag. Every call, inflated or recycled, rewrites each of
 * those views from the DTO at that position.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter extends BaseAdapter {
    /**
     * Null is treated as an empty list by getCount and getItem.
     */
    private List<SubFragmentJohapResult_ListViewItemDTO> listViewItemDtoList = null;
    /**
     * Used only to inflate new rows in getView.
     */
    private Context ctx = null;
    public SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(Context context, List<SubFragmentJohapResult_ListViewItemDTO> itemDTOList)
    {
        ctx = context;
        listViewItemDtoList = itemDTOList;
    }

    @Override
    public int getCount() {
        // Stays 0 when no list was given, so the ListView draws no rows.
        int ret = 0;
        if(listViewItemDtoList != null)
        {
            ret = listViewItemDtoList.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is null; a position outside the list throws from List.get.
        Object ret = null;
        if(listViewItemDtoList != null)
        {
            ret = listViewItemDtoList.get(i);
        }
        return ret;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so the same DTO gets a different id after rows are inserted
        // or removed above it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final SubFragmentJohapResult_ListViewItemViewHolder holder;
        View convertView_out;
        // A recycled row already carries the holder stored by setTag below, so no lookups are
        // repeated; this cast assumes every convertView was built by this method.
        if(convertView != null) {
            holder = (SubFragmentJohapResult_ListViewItemViewHolder) convertView.getTag();
            convertView_out = convertView;
        }
        else {
            // Runs only for a fresh row; each findViewById below happens once per inflated row,
            // not once per bind.
            convertView_out = View.inflate(ctx, R.layout.subfragmentjohapresult_listviewitem, null);
            CheckBox itemCheckbox = (CheckBox) convertView_out.findViewById(R.id.checkBox_001_sfjr);
            TextView itemTextViewListOrderNum = (TextView) convertView_out.findViewById(R.id.textView_listOrderNum_sfjr);
            LinearLayout itemLinearLayoutLottoNum = (LinearLayout) convertView_out.findViewById(R.id.linearlayout_lottoNum_sfjr);
            TextView itemTextViewLottoNum = (TextView) convertView_out.findViewById(R.id.textView_lottoNum_sfjr);
            LinearLayout itemLinearLayoutLottoBall = (LinearLayout) convertView_out.findViewById(R.id.linearlayout_lottoBall_sfjr);
            ImageView itemImageViewLottoBall001 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_001_sfjr);
            ImageView itemImageViewLottoBall002 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_002_sfjr);
            ImageView itemImageViewLottoBall003 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_003_sfjr);
            ImageView itemImageViewLottoBall004 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_004_sfjr);
            ImageView itemImageViewLottoBall005 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_005_sfjr);
            ImageView itemImageViewLottoBall006 = (ImageView) convertView_out.findViewById(R.id.imageView_lottoball_006_sfjr);
            LinearLayout itemLinearLayoutLottoInfo = (LinearLayout) convertView_out.findViewById(R.id.linearLayout_lottoInfo_sfjr);
            ImageView itemImageViewLottoInfo = (ImageView) convertView_out.findViewById(R.id.imageView_lottoInfo_sfjr);
            TextView itemTextViewLottoInfo = (TextView) convertView_out.findViewById(R.id.textView_lottoInfo_sfjr);
            LinearLayout itemLinearLayoutLottoInfo02 = (LinearLayout) convertView_out.findViewById(R.id.linearLayout_lottoInfo02_sfjr);
            TextView itemTextViewLottoInfo02 = (TextView) convertView_out.findViewById(R.id.textView_lottoInfo02_sfjr);
            // The holder is filled through setters right after construction, because its fields
            // stay null until set.
            holder = new SubFragmentJohapResult_ListViewItemViewHolder(convertView_out);
            holder.setItemCheckbox(itemCheckbox);
            holder.setItemTextViewListOrderNum(itemTextViewListOrderNum);
            holder.setItemLinearLayoutLottoNum(itemLinearLayoutLottoNum);
            holder.setItemTextViewLottoNum(itemTextViewLottoNum);
            holder.setItemLinearLayoutLottoBall(itemLinearLayoutLottoBall);
            holder.setItemImageViewLottoBall_001(itemImageViewLottoBall001);
            holder.setItemImageViewLottoBall_002(itemImageViewLottoBall002);
            holder.setItemImageViewLottoBall_003(itemImageViewLottoBall003);
            holder.setItemImageViewLottoBall_004(itemImageViewLottoBall004);
            holder.setItemImageViewLottoBall_005(itemImageViewLottoBall005);
            holder.setItemImageViewLottoBall_006(itemImageViewLottoBall006);
            holder.setItemLinearLayoutLottoInfo(itemLinearLayoutLottoInfo);
            holder.setItemImageViewLottoInfo(itemImageViewLottoInfo);
            holder.setItemTextViewLottoInfo(itemTextViewLottoInfo);
            holder.setItemLinearLayoutLottoInfo02(itemLinearLayoutLottoInfo02);
            holder.setItemTextViewLottoInfo02(itemTextViewLottoInfo02);
            // Must come after all setters, since the recycled path reads this tag back and uses
            // its views without checks.
            convertView_out.setTag(holder);
        }

        // Every view is rewritten on each call because a recycled row still shows its last item;
        // for example, a row that showed balls and is reused for a DTO with showLottoBall false
        // gets its ball layout set to GONE here.
        SubFragmentJohapResult_ListViewItemDTO dto = listViewItemDtoList.get(position);
        // Only copies DTO state to the box; no listener is attached here, so a tap does not write
        // back to the DTO in this adapter.
        holder.getItemCheckbox().setChecked(dto.isChecked());

        //ORDER_NUM
        holder.getItemTextViewListOrderNum().setText(dto.getListOrderNumText());

        //LOTTO_NUM
        if(dto.isShowLottoNumText())
        {
            holder.getItemLinearLayoutLottoNum().setVisibility(View.VISIBLE);
        }
        else
        {
            holder.getItemLinearLayoutLottoNum().setVisibility(View.GONE);
        }
        // Text is set even when the layout is GONE, so the stale value never lingers; the string
        // is parsed as HTML, so markup in it renders rather than showing as tags.
        holder.getItemTextViewLottoNum().setText(Html.fromHtml(dto.getLottoNumText()));

        //로또 번호 볼
        if(dto.isShowLottoBall())
        {
            holder.getItemLinearLayoutLottoBall().setVisibility(View.VISIBLE);
        }
        else
        {
            holder.getItemLinearLayoutLottoBall().setVisibility(View.GONE);
        }
        // Drawables are assigned regardless of the visibility flag; an unset DTO slot is null and
        // leaves that ImageView empty.
        holder.getItemImageViewLottoBall_001().setImageDrawable(dto.getLottoBall_001());
        holder.getItemImageViewLottoBall_002().setImageDrawable(dto.getLottoBall_002());
        holder.getItemImageViewLottoBall_003().setImageDrawable(dto.getLottoBall_003());
        holder.getItemImageViewLottoBall_004().setImageDrawable(dto.getLottoBall_004());
        holder.getItemImageViewLottoBall_005().setImageDrawable(dto.getLottoBall_005());
        holder.getItemImageViewLottoBall_006().setImageDrawable(dto.getLottoBall_006());

        //당첨 여부
        if(dto.isShowLottoInfo())
        {
            holder.getItemLinearLayoutLottoInfo().setVisibility(View.VISIBLE);
        }
        else
        {
            holder.getItemLinearLayoutLottoInfo().setVisibility(View.GONE);
        }
        // A null bitmap, the DTO default, clears whatever image the recycled row held.
        holder.getItemImageViewLottoInfo().setImageBitmap(dto.getLottoInfoBitmap());
        holder.getItemTextViewLottoInfo().setText(Html.fromHtml(dto.getLottoInfoText()));

        //당첨 여부02
        if(dto.isShowLottoInfo02())
        {
            holder.getItemLinearLayoutLottoInfo02().setVisibility(View.VISIBLE);
        }
        else
        {
            holder.getItemLinearLayoutLottoInfo02().setVisibility(View.GONE);
        }
        // Same HTML parsing as the other text fields; the default empty string yields an empty
        // view.
        holder.getItemTextViewLottoInfo02().setText(Html.fromHtml(dto.getLottoInfoText02()));
        return convertView_out;
    }
}
