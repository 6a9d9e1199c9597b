/*
 * Tutorial rows show each tutorial's title, with a load footer under them.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.TutorialsBean;

import java.util.List;

public class TutorialsAda extends BaseLoadAda<TutorialsBean.DataDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public TutorialsAda(Context context, int width, List<TutorialsBean.DataDTO> list) {
        // The footer is on and there are no extra click ids; a tap anywhere on the row reports its
        // position.
        super(context, list, R.layout.tutorials_title_item_layout, true);
    }

    @Override
    protected void bind(View itemView, TutorialsBean.DataDTO item, int position) {
        ((TextView) itemView.findViewById(R.id.tutorials_title)).setText(item.getTitle());
    }
}
