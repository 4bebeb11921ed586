package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.InsurDao;

/**
 * The Class Context_InsurFragment.
 */
public class Context_InsurFragment extends Fragment {

    private          View    view;
    /**
     * Null until GetInstance assigns it; the instance is kept across configuration changes.
     */
    private InsurDao insurdao = null;

    /**
     * Instantiates a new context_ context_ insur fragment.
     */
    public Context_InsurFragment() {
    }

    /**
     * Do new instance.
     *
     * @param item the item
     * @return the context_ context_ insur fragment
     */
    public static Context_InsurFragment GetInstance(InsurDao item) {
        // The item is held by reference in a field and is not put in a Bundle; the instance is
        // kept across configuration changes, so the item survives them.
        Context_InsurFragment instatnce = new Context_InsurFragment();
        instatnce.insurdao = item;
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.context_insur_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Inits the view.
     */
    private void initView() {
        // tvwinsurcontent must be present in context_insur_fragment or findViewById returns null
        // and setText throws.
        TextView txt = (TextView) view.findViewById(R.id.tvwinsurcontent);
        txt.setText(insurdao.getInsurContent());
    }

}
