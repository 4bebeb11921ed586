package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;

import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;

/**
 * Context_ConsumptionFragment
 */
public class Context_ConsumptionFragment extends Fragment {
    /**
     * Set only by GetInstance; the instance is kept across configuration changes.
     */
    private AccountPayRecord data; //  账户消费信息

    private View view;

    /**
     * Instantiates a new context_ context_ consumption fragment.
     */
    public Context_ConsumptionFragment() {
    }

    /**
     * Do new instance.
     *
     * @param item the Consumption order data
     * @return the context_ consumption fragment
     */
    public static Context_ConsumptionFragment GetInstance(AccountPayRecord item) {
        // Fields are assigned directly rather than through setArguments, so the record lives only
        // as long as this instance, which is kept across configuration changes.
        Context_ConsumptionFragment instatnce = new Context_ConsumptionFragment();
        instatnce.data = item;
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    /*
         * (non-Javadoc)
         *
         * @see
         * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater ,
         * android.view.ViewGroup, android.os.Bundle)
         */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the recharge layout; only tvwConsumptionName is filled in, and it must exist in
        // that layout.
        view = inflater.inflate(R.layout.context_recharge_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Inits the view.
     */
    private void initView(){
        //获取界面元素实例
        TextView tvwConsumptionName = (TextView) view.findViewById(R.id.tvwConsumptionName);

        //初始化界面
        tvwConsumptionName.setText(data.getPayType().equals(AccountPayRecord.PayType.RECHARGE) ? "账户充值" : "账户消费");

    }
}
