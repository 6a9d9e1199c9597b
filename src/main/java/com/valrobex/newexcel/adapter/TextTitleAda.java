/*
 * Category tabs: each row is a TextView holding the category name, and the row at selectItem is
 * drawn selected.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.TemplateTitleBean;

import java.util.List;

public class TextTitleAda extends BaseLoadAda<TemplateTitleBean.DataDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    /**
     * Starts at 0, so the first category is selected before any call to setSelectItem.
     */
    private int selectItem = 0;

    public TextTitleAda(Context context, int width, List<TemplateTitleBean.DataDTO> list) {
        super(context, list, R.layout.text_title_item_layout, false);
    }

    @Override
    protected void bind(View itemView, TemplateTitleBean.DataDTO item, int position) {
        ((TextView) itemView).setText(item.getEname());
        itemView.setSelected(position == selectItem);
    }

    /**
     * 选中一个分类
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Rebinding all rows clears the old row's selected state as well as setting the new one.
        notifyDataSetChanged();
    }
}
