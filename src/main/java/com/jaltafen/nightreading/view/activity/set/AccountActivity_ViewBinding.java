/*
 * ButterKnife binding for AccountActivity: it finds five views, fills the activity's fields, and
 * gives the two rows debounced listeners that call onViewClicked. unbind reverses this: it nulls
 * the fields, detaches the listeners, then lets the base binding finish.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.activity.Base2Activity_ViewBinding;
import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;

public class AccountActivity_ViewBinding extends Base2Activity_ViewBinding {
	/**
	 * Set to null by unbind, which is how a second unbind call is caught.
	 */
	private AccountActivity target;

	/**
	 * The two rows with click listeners are kept here so unbind can remove the listeners.
	 */
	private View view2131296838;
	private View view2131296850;

	public AccountActivity_ViewBinding(final AccountActivity target, View source) {
		super(target, source);

		this.target = target;

		target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
		target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
		View view;
		// The message names both the field and the method because this one lookup serves rlClear
		// and its click binding; castView then checks the type.
		view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
		target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
		view2131296838 = view;
		// The debouncing base ignores repeat clicks until the first is handled, so a quick double
		// tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}

		});
		view = Utils.findRequiredView(source, R.id.rl_guanyu, "field 'rlGuanyu' and method 'onViewClicked'");
		target.rlGuanyu = Utils.castView(view, R.id.rl_guanyu, "field 'rlGuanyu'", RelativeLayout.class);
		view2131296850 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
	}

	@Override
	public void unbind() {
		AccountActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewStatus = null;
		target.headView = null;
		target.rlClear = null;
		target.rlGuanyu = null;
		target.tvPhoneNo = null;

		// Detaching drops the listeners, which are anonymous classes that hold target, from the
		// views.
		view2131296838.setOnClickListener(null);
		view2131296838 = null;
		view2131296850.setOnClickListener(null);
		view2131296850 = null;

		super.unbind();
	}
}
