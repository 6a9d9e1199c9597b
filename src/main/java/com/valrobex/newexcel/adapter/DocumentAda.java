/*
 * Document list rows show each record's name, with a load footer under them.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.DocumentationBean;

import java.util.List;

public class DocumentAda extends BaseLoadAda<DocumentationBean.DataDTO.RecordsDTO> {

    public interface OnItemClickListener extends ItemClickListener {
    }

    public DocumentAda(Context context, int width, List<DocumentationBean.DataDTO.RecordsDTO> list) {
        // Taps on home_document_more report onItemClick with the row's position, just as a tap on
        // the row itself does.
        super(context, list, R.layout.document_item_layout, true, R.id.home_document_more);
    }

    @Override
    protected void bind(View itemView, DocumentationBean.DataDTO.RecordsDTO item, int position) {
        ((TextView) itemView.findViewById(R.id.document_name)).setText(item.getName());
    }
}
