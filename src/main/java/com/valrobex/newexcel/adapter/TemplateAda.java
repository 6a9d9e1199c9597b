/*
 * Category template rows show each template's title and icon, with a load footer under them.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.TemplateContentBean;

import java.util.List;

public class TemplateAda extends BaseLoadAda<TemplateContentBean.DataDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public TemplateAda(Context context, int width, List<TemplateContentBean.DataDTO> list) {
        // Uses the same layout as the search rows, temp_item_layout, but with the footer on.
        super(context, list, R.layout.temp_item_layout, true);
    }

    @Override
    protected void bind(View itemView, TemplateContentBean.DataDTO item, int position) {
        showTemplate(itemView, item.getTitle(), item.getIcon());
    }
}
