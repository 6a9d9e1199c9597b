/*
 * Hot template rows show each record's title and icon through showTemplate, with a load footer
 * under them.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.HotTemplateBean;

import java.util.List;

public class HotTemplateAda extends BaseLoadAda<HotTemplateBean.DataDTO.RecordsDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public HotTemplateAda(Context context, int width, List<HotTemplateBean.DataDTO.RecordsDTO> list) {
        // There are no extra click ids, so only the row itself reports taps.
        super(context, list, R.layout.template_item_layout, true);
    }

    @Override
    protected void bind(View itemView, HotTemplateBean.DataDTO.RecordsDTO item, int position) {
        showTemplate(itemView, item.getTitle(), item.getIcon());
    }
}
