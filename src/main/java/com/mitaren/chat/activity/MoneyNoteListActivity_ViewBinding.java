/*
 * Finds the record list and the refresh layout under a root view and stores them in
 * MoneyNoteListActivity; unbind clears both.
 */
package com.mitaren.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyNoteListActivity_ViewBinding implements Unbinder {
	private MoneyNoteListActivity target;

	public MoneyNoteListActivity_ViewBinding(MoneyNoteListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MoneyNoteListActivity_ViewBinding(MoneyNoteListActivity target, View source) {
		this.target = target;

		target.recRechargeList = Utils.findRequiredViewAsType(source, R.id.rec_recharge_list, "field 'recRechargeList'", RecyclerView.class);
		target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		MoneyNoteListActivity target = this.target;
		// A second call throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recRechargeList = null;
		target.srlAll = null;
	}
}
