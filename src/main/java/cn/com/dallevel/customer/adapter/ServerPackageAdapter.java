/*
 * Shows service packages as list rows, each with the package name, the price after a ¥ sign and a
 * status label. The bean holds its status as a string. getView passes it through
 * OrderStatus.valueOf and then OrderStatusForHuman.readForHuman to get the text shown.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderStatusForHuman;

import java.util.List;

public class ServerPackageAdapter extends UIAdapter<ServerPackageDao> {
    public ServerPackageAdapter(List<ServerPackageDao> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        ServerPackageDao bean = data.get(position);
        // holder is always null here, so every row is inflated anew
        if(groupViewHolder==null){
            convertView = inflater.inflate(R.layout.custom_packagelist_item,null);
            groupViewHolder = new GroupViewHolder();

            // This fills name, price and status from the inflated custom_packagelist_item row by
            // their ids.
            ViewUtils.inject(groupViewHolder,convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.name.setText(bean.getPackageName());
        // The price is shown as its own toString with no fixed decimals. A null price throws a
        // NullPointerException.
        groupViewHolder.price.setText("¥"+bean.getPackagePrice().toString());
        // The stored string goes through OrderStatus.valueOf, so it must be a value that valueOf
        // accepts before readForHuman can turn it into display text.
        groupViewHolder.status.setText(OrderStatusForHuman.readForHuman(OrderStatus.valueOf(bean.getPackageStatus())));

        return convertView;
    }

    /**
     * The ids item_name, item_price and item_status must exist in custom_packagelist_item, or the
     * injected fields stay null.
     */
    class GroupViewHolder {
        @ViewInject(R.id.item_name)
        private TextView name;

        @ViewInject(R.id.item_price)
        private TextView price;

        @ViewInject(R.id.item_status)
        private TextView status;
    }

    public interface OnApplyServerListener{
        public void onItemApply(View view);
    }
}
