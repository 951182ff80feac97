/*
 * Connects LookMemberActivity's annotated fields to views found under a root view. It also routes
 * clicks on the back button, the avatar and the VIP button to the activity's onClick. unbind
 * reverses all of this, and can be called only once.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookMemberActivity_ViewBinding implements Unbinder {
	private LookMemberActivity target;

	/**
	 * These three fields hold the clickable views so that unbind can remove their listeners.
	 */
	private View view7f0901f2;

	private View view7f0901b0;

	private View view7f0900aa;

	public LookMemberActivity_ViewBinding(LookMemberActivity target) {
		// With no explicit root, the window's decor view is searched, so this constructor expects
		// setContentView to have run first.
		this(target, target.getWindow().getDecorView());
	}

	public LookMemberActivity_ViewBinding(final LookMemberActivity target, View source) {
		this.target = target;

		View view;
		// The findRequired helpers throw if a view is absent or has the wrong type, so a layout
		// missing one of these ids fails here at bind time.
		target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
		target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
		target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
		target.iv_bg = Utils.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
		target.iv_back = view;
		view7f0901f2 = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, and only then
		// forwards the click to onClick with the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.headPic, "field 'headPic' and method 'onClick'");
		target.headPic = Utils.castView(view, R.id.headPic, "field 'headPic'", ImageView.class);
		view7f0901b0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tv_hi = Utils.findRequiredViewAsType(source, R.id.tv_hi, "field 'tv_hi'", TextView.class);
		target.lookNumber = Utils.findRequiredViewAsType(source, R.id.lookNumber, "field 'lookNumber'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_kthy, "field 'btn_kthy' and method 'onClick'");
		target.btn_kthy = Utils.castView(view, R.id.btn_kthy, "field 'btn_kthy'", TextView.class);
		view7f0900aa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LookMemberActivity target = this.target;
		// Clearing target first makes a second unbind throw, instead of nulling fields on an
		// activity that has already been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recMain = null;
		target.none = null;
		target.srlAll = null;
		target.iv_bg = null;
		target.iv_back = null;
		target.headPic = null;
		target.tv_hi = null;
		target.lookNumber = null;
		target.btn_kthy = null;

		view7f0901f2.setOnClickListener(null);
		view7f0901f2 = null;
		view7f0901b0.setOnClickListener(null);
		view7f0901b0 = null;
		view7f0900aa.setOnClickListener(null);
		view7f0900aa = null;
	}
}
