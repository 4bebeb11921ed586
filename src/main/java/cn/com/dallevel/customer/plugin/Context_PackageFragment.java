package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.ServerPackageDetailAdapter;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.entities.ServerPackageDetails;

import java.util.List;

/**
 * Context_PackageFragment 
 *
 */
public class Context_PackageFragment extends Fragment {

    private View                view;
    /**
     * Set only through GetInstance, and kept across configuration changes.
     */
    private ServerPackageDao dto = null;

    /**
     * Instantiates a new context_ context_ package fragment. 
     */
    public Context_PackageFragment() {
    }

    /** 
     * Do new instance. 
     *
     * @param item the item 
     * @return the context_ context_ package fragment 
     */
    public static Context_PackageFragment GetInstance(ServerPackageDao item) {
        Context_PackageFragment instatnce = new Context_PackageFragment();
        instatnce.dto = item;
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    /* (non-Javadoc) 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle) 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.context_package_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Inits the view. 
     */
    private void initView(){
        //获取界面元素实例
        ListView lsPackageItem = (ListView) view.findViewById(R.id.lsPackageItem);

        //初始化套餐服务项目
        List<ServerPackageDetails> itemList = dto.getDetailList();
        // The adapter takes the package's detail list as given; setAllowUse(false) makes the list
        // read-only in this view.
        ServerPackageDetailAdapter adapter = new ServerPackageDetailAdapter(itemList, getActivity());
        //禁用按钮
        adapter.setAllowUse(false);

        //套餐项目
        lsPackageItem.setAdapter(adapter);
    }
}
