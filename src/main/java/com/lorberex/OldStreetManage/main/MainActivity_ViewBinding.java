/*
 * Binds MainActivity's view fields to views in a source tree and routes clicks on four of them to
 * MainActivity.viewsOnclick; unbind later clears all of it. Each lookup goes through
 * Utils.findRequiredView, which throws if the id is absent, with the quoted description naming the
 * missing field or method. The four clickable views are also kept in fields of this binding. Two
 * of them, logout_sb and print_layout, have no field on the target, and unbind needs all four to
 * detach their listeners.
 */
package com.lorberex.OldStreetManage.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.OldStreetManage.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private MainActivity target;

  private View rightBarView;

  private View mainAvatarImgView;

  private View logoutSbView;

  private View printLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must already be present in the
    // activity's content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws here and leaves every field after it
    // unassigned.
    target.left_drawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'left_drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.right_bar, "field 'right_bar' and method 'viewsOnclick'");
    target.right_bar = Utils.castView(view, R.id.right_bar, "field 'right_bar'", TextView.class);
    rightBarView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap calls viewsOnclick once; the clicked view is passed on so viewsOnclick can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.left_bar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'left_bar'", ImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.main_user_name_tv = Utils.findRequiredViewAsType(source, R.id.main_user_name_tv, "field 'main_user_name_tv'", TextView.class);
    target.main_phone_tv = Utils.findRequiredViewAsType(source, R.id.main_phone_tv, "field 'main_phone_tv'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.main_avatar_img, "field 'main_avatar_img' and method 'viewsOnclick'");
    target.main_avatar_img = Utils.castView(view, R.id.main_avatar_img, "field 'main_avatar_img'", ImageView.class);
    mainAvatarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.mine_avatar_img = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img, "field 'mine_avatar_img'", ImageView.class);
    target.mine_user_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_user_name_tv, "field 'mine_user_name_tv'", TextView.class);
    target.mine_phone_tv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'mine_phone_tv'", TextView.class);
    // Bound for its click only; MainActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.logout_sb, "method 'viewsOnclick'");
    logoutSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_layout, "method 'viewsOnclick'");
    printLayoutView = view;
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
    MainActivity target = this.target;
    // A second call throws instead of running on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the binding itself no longer keeps the activity reachable.
    this.target = null;

    target.left_drawer = null;
    target.right_bar = null;
    target.left_bar = null;
    target.title_bar = null;
    target.main_user_name_tv = null;
    target.main_phone_tv = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.main_avatar_img = null;
    target.mine_avatar_img = null;
    target.mine_user_name_tv = null;
    target.mine_phone_tv = null;

    // Listeners are removed so the views stop holding listeners that reference the activity, and
    // then the held view fields are nulled.
    rightBarView.setOnClickListener(null);
    rightBarView = null;
    mainAvatarImgView.setOnClickListener(null);
    mainAvatarImgView = null;
    logoutSbView.setOnClickListener(null);
    logoutSbView = null;
    printLayoutView.setOnClickListener(null);
    printLayoutView = null;
  }
}
