/*
 * Binds package detail records to list rows showing the item name, the remaining use count and an
 * apply button. Each row is inflated fresh, and a tap on apply is handed to the hosting context,
 * which must implement OnApplyServerListener.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.ServerPackageDetails;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ApplyPackageDetailAdapter extends UIAdapter<ServerPackageDetails> {
	public ApplyPackageDetailAdapter(List<ServerPackageDetails> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		ServerPackageDetails pack = data.get(position);

		// 不复用convertView，每次重新创建条目视图
		if (groupViewHolder == null) {
			convertView = inflater.inflate(R.layout.custom_package_item_apply, null);

			groupViewHolder = new GroupViewHolder();
			ViewUtils.inject(groupViewHolder, convertView);

			convertView.setTag(groupViewHolder);// 绑定ViewHolder对象
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		// 赋值
		groupViewHolder.name.setText(pack.getItemName());
		// Remaining uses are total minus used; for example, total 10 and used 3 shows "7次".
		long remainTimes = pack.getTotalTimes() - pack.getUsedTimes();
		groupViewHolder.number.setText(String.format("%s次", remainTimes));
		// The record rides on the button's tag, so the listener can tell which package was tapped
		// from the view it receives.
		groupViewHolder.apply.setTag(pack);

		groupViewHolder.apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context given to the constructor must implement OnApplyServerListener, or
				// this cast throws ClassCastException on click.
				OnApplyServerListener callback = (OnApplyServerListener) context;
				callback.onItemApply(v);
			}
		});

		return convertView;
	}

	class GroupViewHolder {
		@ViewInject(R.id.item_name)
		private TextView name;
		@ViewInject(R.id.item_number)
		private TextView number;
		@ViewInject(R.id.item_apply)
		private TextView apply;

	}

	public interface OnApplyServerListener {
		public void onItemApply(View v);
	}
}
