/*
 * Binds LoginActivity's four views to its fields by layout id and clears them on unbind. The
 * one-argument constructor searches the activity's window decor view, and each lookup requires the
 * id to exist with the stated type.
 */
package com.lorberex.OldStreetManage.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.xw.repo.XEditText;
import com.lorberex.OldStreetManage.R;

import top.androidman.SuperButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", XEditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", XEditText.class);
    target.login_sb = Utils.findRequiredViewAsType(source, R.id.login_sb, "field 'login_sb'", SuperButton.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works only once; a second call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.password_et = null;
    target.login_sb = null;
    target.checkbox = null;
  }
}
