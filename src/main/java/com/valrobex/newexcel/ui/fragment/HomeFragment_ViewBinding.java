/*
 * Binds HomeFragment's view fields to the views in a layout and sends clicks on twelve of them to
 * target.onClick, then undoes all of it in unbind. The constructor looks up each view by id in
 * source and casts it to the field's type. For each clickable view it also keeps the raw view in
 * its own view… field and attaches a DebouncingOnClickListener. unbind is meant to run once, after
 * the constructor: it nulls the fragment's fields, detaches every listener and clears the stored
 * views, and a second call throws.
 */
package com.valrobex.newexcel.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.view.FScrollView;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each view… field holds one clickable view for the life of the binding, so unbind can still
   * reach it to remove the listener after target's own field has been nulled.
   */
  private View view7f090137;

  private View view7f090128;

  private View view7f09012a;

  private View view7f09012c;

  private View view7f09012d;

  private View view7f0901be;

  private View view7f09034b;

  private View view7f090136;

  private View view7f090131;

  private View view7f090132;

  private View view7f090133;

  private View view7f090134;

  /**
   * source is the root to search. Each required lookup fails with an exception naming the quoted
   * field if the id is missing from the layout, so the fragment never gets a partly filled set of
   * required views.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // get no click handler and so need no separate reference.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    // Clickable views are looked up in two steps: the untyped view is kept in view7f090137 for the
    // listener, and castView then checks its type for the field. The description names both the
    // field and the method so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.home_take_photo_excel_img, "field 'home_take_photo_excel_img' and method 'onClick'");
    target.home_take_photo_excel_img = Utils.castView(view, R.id.home_take_photo_excel_img, "field 'home_take_photo_excel_img'", TextView.class);
    view7f090137 = view;
    // The debouncing listener filters rapid repeat clicks before doClick, so a double tap does not
    // run onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same target.onClick, so the fragment has to tell the
        // buttons apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_import_excel_img, "field 'home_import_excel_img' and method 'onClick'");
    target.home_import_excel_img = Utils.castView(view, R.id.home_import_excel_img, "field 'home_import_excel_img'", TextView.class);
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_new_excel_img, "field 'home_new_excel_img' and method 'onClick'");
    // This field and more_img are cast to ImageView while the other clickable views are TextView.
    // castView throws if the view in the layout has a different type.
    target.home_new_excel_img = Utils.castView(view, R.id.home_new_excel_img, "field 'home_new_excel_img'", ImageView.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_open_vip_img, "field 'home_open_vip_img' and method 'onClick'");
    target.home_open_vip_img = Utils.castView(view, R.id.home_open_vip_img, "field 'home_open_vip_img'", TextView.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_open_vip_img2, "field 'home_open_vip_img2' and method 'onClick'");
    target.home_open_vip_img2 = Utils.castView(view, R.id.home_open_vip_img2, "field 'home_open_vip_img2'", TextView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'more_img' and method 'onClick'");
    target.more_img = Utils.castView(view, R.id.more_img, "field 'more_img'", ImageView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are bound in a single step, and their order among the clickable
    // ones does not matter.
    target.home_recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'home_recyclerView'", RecyclerView.class);
    target.home_null_view = Utils.findRequiredViewAsType(source, R.id.home_null_view, "field 'home_null_view'", LinearLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", VerticalSwipeRefreshLayout.class);
    target.home_view = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'home_view'", FScrollView.class);
    view = Utils.findRequiredView(source, R.id.world_excel_hot_text, "field 'world_excel_hot_text' and method 'onClick'");
    target.world_excel_hot_text = Utils.castView(view, R.id.world_excel_hot_text, "field 'world_excel_hot_text'", TextView.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", LinearLayout.class);
    target.documentation_layout = Utils.findRequiredViewAsType(source, R.id.documentation_layout, "field 'documentation_layout'", LinearLayout.class);
    target.document_swipe_layout = Utils.findRequiredViewAsType(source, R.id.document_swipe_layout, "field 'document_swipe_layout'", VerticalSwipeRefreshLayout.class);
    target.document_view = Utils.findRequiredViewAsType(source, R.id.document_view, "field 'document_view'", FScrollView.class);
    target.document_recyclerView = Utils.findRequiredViewAsType(source, R.id.document_recyclerView, "field 'document_recyclerView'", RecyclerView.class);
    target.document_null_view = Utils.findRequiredViewAsType(source, R.id.document_null_view, "field 'document_null_view'", LinearLayout.class);
    target.document_contents_null = Utils.findRequiredViewAsType(source, R.id.document_contents_null, "field 'document_contents_null'", TextView.class);
    // homeSearchEt is an input field with no listener here. Only the search text view and the four
    // menu items after it get click handling.
    target.homeSearchEt = Utils.findRequiredViewAsType(source, R.id.home_search_et, "field 'homeSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_search_tv, "field 'homeSearchTv' and method 'onClick'");
    target.homeSearchTv = Utils.castView(view, R.id.home_search_tv, "field 'homeSearchTv'", TextView.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_menu_1, "field 'homeSearchMenu1' and method 'onClick'");
    target.homeSearchMenu1 = Utils.castView(view, R.id.home_search_menu_1, "field 'homeSearchMenu1'", TextView.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_menu_2, "field 'homeSearchMenu2' and method 'onClick'");
    target.homeSearchMenu2 = Utils.castView(view, R.id.home_search_menu_2, "field 'homeSearchMenu2'", TextView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_menu_3, "field 'homeSearchMenu3' and method 'onClick'");
    target.homeSearchMenu3 = Utils.castView(view, R.id.home_search_menu_3, "field 'homeSearchMenu3'", TextView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_menu_4, "field 'homeSearchMenu4' and method 'onClick'");
    target.homeSearchMenu4 = Utils.castView(view, R.id.home_search_menu_4, "field 'homeSearchMenu4'", TextView.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Tears the binding down in three steps: clear the target reference, null the fragment's fields,
   * then detach and drop the stored clickable views.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes a second unbind fail at the check above
    // instead of touching fields again.
    this.target = null;

    // Nulling all 27 fields leaves the fragment holding no view references after unbind, so any
    // later access to them yields null.
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.home_take_photo_excel_img = null;
    target.home_import_excel_img = null;
    target.home_new_excel_img = null;
    target.home_open_vip_img = null;
    target.home_open_vip_img2 = null;
    target.more_img = null;
    target.home_recyclerView = null;
    target.home_null_view = null;
    target.swipe_layout = null;
    target.home_view = null;
    target.world_excel_hot_text = null;
    target.home_layout = null;
    target.documentation_layout = null;
    target.document_swipe_layout = null;
    target.document_view = null;
    target.document_recyclerView = null;
    target.document_null_view = null;
    target.document_contents_null = null;
    target.homeSearchEt = null;
    target.homeSearchTv = null;
    target.homeSearchMenu1 = null;
    target.homeSearchMenu2 = null;
    target.homeSearchMenu3 = null;
    target.homeSearchMenu4 = null;

    // Each anonymous listener captures target. Setting it to null breaks the link from the view
    // back to the fragment, and nulling the field then drops this object's hold on the view.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
