/*
 * Search result rows show each template's title and icon through showTemplate.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.SearchBean;

import java.util.List;

public class SearchTemplateAda extends BaseLoadAda<SearchBean.DataDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public SearchTemplateAda(Context context, int width, List<SearchBean.DataDTO> list) {
        // There is no footer, so the item count equals the list size and setLoadState shows
        // nothing.
        super(context, list, R.layout.temp_item_layout, false);
    }

    @Override
    protected void bind(View itemView, SearchBean.DataDTO item, int position) {
        showTemplate(itemView, item.getTitle(), item.getIcon());
    }
}
