/*
 * Binds vehicle records to list rows showing ownership with the plate number, the area from
 * getVillage, and update and delete buttons. Every tap on update, delete or the area label first
 * stores the row position in index, then calls the matching OnOperatorItemListener method on the
 * hosting context. The context passed in must implement that interface, since each click casts it.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.CarParcel;
import cn.com.dallevel.customer.utils.UIAdapter;
import cn.com.dallevel.customer.views.MyRelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;

import java.util.List;

public class CarAdapter extends UIAdapter<CarParcel> {

	public CarAdapter(List<CarParcel> data, Context context) {
		super(data, context);
	}

	/**
	 * Position of the last row whose update, delete or area control was tapped; -1 until then, and
	 * callers may reset it with setIndex.
	 */
	private int index = -1;

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		GroupViewHolder groupViewHolder = null;
		CarParcel bean = data.get(position);
		String bareaname = "未锁定";
		String isown = "";

		AreaInfo area = bean.getVillage();
		// The ownership label is prefixed directly to the plate with no space, for example "自有车辆"
		// followed by the plate text.
		if (bean.isIsown())
			isown = "自有车辆";
		else
			isown = "朋友车辆";

		// 不复用convertView，每次重新创建条目视图
		if (groupViewHolder == null) {
			convertView = inflater.inflate(R.layout.custom_car_main_item, null);

			groupViewHolder = new GroupViewHolder();
			ViewUtils.inject(groupViewHolder, convertView);

			convertView.setTag(groupViewHolder);// 绑定ViewHolder对象
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		// 按钮绑定
		groupViewHolder.btnUpdCarInfo.setTag(bean);
		groupViewHolder.btnDelCarInfo.setTag(bean);
		// 赋值
		groupViewHolder.tvwCar.setText(isown + bean.getVehicleNo());

		// A missing area and an area with id 0 both count as not locked and show "未锁定"; otherwise
		// the area name is shown.
		if (area == null || area.getId() == 0) {
			bareaname = "未锁定";
		} else {
			bareaname = area.getName();
		}
		groupViewHolder.tvwVillage.setText(bareaname);
		// The area, which may be null, is tagged on the label so that onClickItem can read it from
		// the view.
		groupViewHolder.tvwVillage.setTag(area);

		// 一般对于ListView的每个条目进行监听的话，
		// 是通过让每个条目根布局(如RelativeLayout，线性布局)进行监听的。
		groupViewHolder.btnUpdCarInfo
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 得到这个按钮所在条目当前的索引
						index = position;
						CarParcel bean = (CarParcel) v.getTag();
						OnOperatorItemListener callback = (OnOperatorItemListener) context;
						callback.onUpdItem(bean);
					}
				});

		groupViewHolder.btnDelCarInfo
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						index = position;
						CarParcel bean = (CarParcel) v.getTag();
						OnOperatorItemListener callback = (OnOperatorItemListener) context;
						callback.onDelItem(bean);
					}
				});

		groupViewHolder.tvwVillage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index = position;

				OnOperatorItemListener callback = (OnOperatorItemListener) context;
				// Unlike the buttons, the area label passes the view itself rather than the
				// record.
				callback.onClickItem(v);
			}
		});

		return convertView;

	}

	public class GroupViewHolder {
		@ViewInject(R.id.itemLayout)
		private RelativeLayout itemLayout;

		@ViewInject(R.id.tvwCar)
		private TextView tvwCar;

		@ViewInject(R.id.tvwVillage)
		private TextView tvwVillage;

		@ViewInject(R.id.operBtnLayout)
		private LinearLayout operBtnLayout;

		@ViewInject(R.id.btnUpdCarInfo)
		private MyRelativeLayout btnUpdCarInfo;

		@ViewInject(R.id.btnDelCarInfo)
		private MyRelativeLayout btnDelCarInfo;

		@ViewInject(R.id.vsplit)
		private View vsplit;
	}

	/**
	 * The host implements this: onClickItem receives the area label view, while onDelItem and
	 * onUpdItem receive the tapped record.
	 */
	public interface OnOperatorItemListener {
		public void onClickItem(View v);

		public void onDelItem(CarParcel bean);

		public void onUpdItem(CarParcel bean);
	}
}
