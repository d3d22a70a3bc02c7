/*
 * Binds PrinterListActivity's annotated views with ButterKnife. The constructor looks up the list,
 * title and right-bar views by id, fills the activity's fields, and attaches a debounced click
 * listener on left_bar that calls viewsOnclick. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.lorberex.OldStreetManage.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.OldStreetManage.R;

public class PrinterListActivity_ViewBinding implements Unbinder {
  private PrinterListActivity target;

  private View leftBarView;

  @UiThread
  public PrinterListActivity_ViewBinding(PrinterListActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterListActivity_ViewBinding(final PrinterListActivity target, View source) {
    this.target = target;

    // Lookups fail with the given field description if an id is missing or the view has another
    // type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.right_bar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'right_bar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    leftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above.
    this.target = null;

    target.recycler_view = null;
    target.title_bar = null;
    target.right_bar = null;

    leftBarView.setOnClickListener(null);
    leftBarView = null;
  }
}
