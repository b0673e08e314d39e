/*
 * ButterKnife binding for AboutActivity: the constructor fills ivQr and ivVersion after the base
 * binding runs, and unbind nulls them before the base unbinds.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.activity.Base2Activity_ViewBinding;
import com.bqgread.project.R;

public class AboutActivity_ViewBinding extends Base2Activity_ViewBinding {
	private AboutActivity target;

	public AboutActivity_ViewBinding(AboutActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, so the
		// layout must hold both views.
		target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
		target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", TextView.class);
	}

	@Override
	public void unbind() {
		AboutActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivQr = null;
		target.ivVersion = null;

		super.unbind();
	}
}
