/*
 * Looks up MoreSettingActivity's status view and three setting rows, with their controls, by id
 * inside the given root view, and releases them on unbind. The base binding runs first, so
 * inherited fields are set before these. Each lookup throws if the id is missing, and the typed
 * lookups also throw if the view has a different class.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.bqgread.project.R;

public class MoreSettingActivity_ViewBinding extends Base2Activity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are already cleared, and
   * a second unbind call reports that by throwing.
   */
  private MoreSettingActivity target;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.mRlVolume = Utils.findRequiredViewAsType(source, R.id.more_setting_rl_volume, "field 'mRlVolume'", RelativeLayout.class);
    target.mScVolume = Utils.findRequiredViewAsType(source, R.id.more_setting_sc_volume, "field 'mScVolume'", SwitchCompat.class);
    target.mRlFullScreen = Utils.findRequiredViewAsType(source, R.id.more_setting_rl_full_screen, "field 'mRlFullScreen'", RelativeLayout.class);
    target.mScFullScreen = Utils.findRequiredViewAsType(source, R.id.more_setting_sc_full_screen, "field 'mScFullScreen'", SwitchCompat.class);
    target.mRlConvertType = Utils.findRequiredViewAsType(source, R.id.more_setting_rl_convert_type, "field 'mRlConvertType'", RelativeLayout.class);
    // The convert-type control is a Spinner, not a SwitchCompat like the other two rows, so the
    // layout must hold a Spinner under this id.
    target.mScConvertType = Utils.findRequiredViewAsType(source, R.id.more_setting_sc_convert_type, "field 'mScConvertType'", Spinner.class);
  }

  @Override
  public void unbind() {
    MoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.mRlVolume = null;
    target.mScVolume = null;
    target.mRlFullScreen = null;
    target.mScFullScreen = null;
    target.mRlConvertType = null;
    target.mScConvertType = null;

    // The base class unbinds last, after this subclass has released its own fields.
    super.unbind();
  }
}
