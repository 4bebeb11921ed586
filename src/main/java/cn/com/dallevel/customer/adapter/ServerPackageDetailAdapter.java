/*
 * Lists the items in a service package. Each row shows the item name and how many uses are left,
 * worked out as total uses minus used uses and followed by 次. A boolean flag is kept beside the
 * list through a getter and setter and starts as false.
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

public class ServerPackageDetailAdapter extends UIAdapter<ServerPackageDetails>{
    private boolean isAllowUse = false;

    public boolean isAllowUse() {
        return isAllowUse;
    }

    public void setAllowUse(boolean isAllowUse) {
        this.isAllowUse = isAllowUse;
    }

    public ServerPackageDetailAdapter(List<ServerPackageDetails> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        ServerPackageDetails bean = data.get(position);
        // holder is always null here, so every row is inflated anew
        if(groupViewHolder==null){
            convertView = inflater.inflate(R.layout.custom_page_item,null);
            groupViewHolder = new GroupViewHolder();

            // This injects name, number and apply from custom_page_item by view id.
            ViewUtils.inject(groupViewHolder,convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.name.setText(bean.getItemName());
        // Remaining uses are getTotalTimes() minus getUsedTimes(): 10 total and 3 used shows "7次".
        // Nothing clamps the result, so 2 total and 3 used shows "-1次".
        groupViewHolder.number.setText(String.format("%s次",String.valueOf(bean.getTotalTimes()-bean.getUsedTimes())));

        return convertView;
    }

    /**
     * Each holder field needs its id in custom_page_item for the injection to fill it.
     */
    class GroupViewHolder {
        @ViewInject(R.id.item_name)
        private TextView name;

        @ViewInject(R.id.item_number)
        private TextView number;

        @ViewInject(R.id.item_apply)
        private TextView apply;
    }
}
