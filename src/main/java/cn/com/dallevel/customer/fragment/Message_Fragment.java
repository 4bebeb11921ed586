/*
 * Shows a message-center list that starts from messages stored in the local database and tracks
 * the smallest and largest message id shown. Pull-to-refresh and load-more each wait two seconds,
 * then request a page of up to 8 "person" messages. Refresh anchors on the largest id with
 * needOldData false, and load-more on the smallest id with needOldData true. Each page is
 * appended, saved and redrawn. Tapping a row opens the detail activity for a result, and an OK
 * result marks that message read in memory and in the database. GetInstance hands out one shared
 * static instance until clearInstance drops it.
 */
package cn.com.dallevel.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.MsgAdapter;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.users.Msg_DetailsActivity;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.XListView;

import com.lidroid.xutils.http.ResponseInfo;
import com.tallator.mcarportframework.webserver.module.dto.MsgPara;

import java.util.List;

public class Message_Fragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Shared by every GetInstance call; clearInstance sets it back to null so the next call builds
     * a new fragment.
     */
    private static Message_Fragment instance;

    @Override
    public void clearInstance() {
        instance = null;
    }

    /**
     * Every call, including one that reuses the existing instance, adds it to fragments and stamps
     * beginTime with the current time.
     */
    public static Message_Fragment GetInstance() {
        if (instance == null)
            instance = new Message_Fragment();
        fragments.add(instance);
        beginTime = TimeHelper.GetCurrentDateTime();
        return instance;
    }

    private Button imgBack;
    private TextView tvwTitle;
    private TextView tvwfunction;
    private XListView ls_Msg;
    private View view;
    // 消息适配器
    private MsgAdapter adapter = null;
    private List<MsgInfo> msgList = null;
    private final Handler handler = new Handler();
    // 当前列表中展示数据ID的范围 (0 while no message is shown)
    private Long minMsgId = 0l;
    private Long maxMsgId = 0l;
    private String lastLoadTimeString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        PageName = "Page_Msg";
        initView();
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    private void initView() {
        imgBack = (Button) view.findViewById(R.id.imgBack);
        tvwTitle = (TextView) view.findViewById(R.id.tvwTitle);
        tvwfunction = (TextView) view.findViewById(R.id.tvwfunction);
        ls_Msg = (XListView) view.findViewById(R.id.ls_Msg);
        imgBack.setVisibility(View.GONE);
        tvwfunction.setVisibility(View.GONE);
        tvwTitle.setText("消息中心");
        // 从本地数据库读取消息列表
        msgList = DBHelper_GreenDao.getInstance(getActivity()).loadMsgInfo();
        for (MsgInfo item : msgList) {
            widenIdRange(item);
        }

        // Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore.
        ls_Msg.setXListViewListener(Message_Fragment.this);
        // The "查看更多" footer loads the page of messages before the oldest one shown.
        ls_Msg.setPullLoadEnable(true);
        adapter = new MsgAdapter(msgList, getActivity());
        ls_Msg.setAdapter(adapter);
        ls_Msg.setOnItemClickListener(new ListItemClickEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Defaults to 0 when the detail activity sends no id, which then matches only a
                // message whose id is 0.
                long id = data.getLongExtra("id", 0);
                int listViewIndex = -1;
                // Linear search by id that stops at the first match.
                for (int i = 0; i < msgList.size(); i++) {//遍历消息列表
                    if (id == msgList.get(i).getId()) {//找出目标消息
                        listViewIndex = i;
                        break;
                    }
                }
                if (listViewIndex != -1) {//已找到目标消息
                    msgList.get(listViewIndex).setIsRead(true);//已阅读
                    adapter.notifyDataSetChanged();    //更新adapter
                    // Persisting the read flag keeps it after the list is next loaded from the
                    // database.
                    DBHelper_GreenDao.getInstance(getActivity()).updMsgInfo(msgList.get(listViewIndex));//持久化
                }
            }
        }
    }

    /**
     * 消息分页加载,创建参数
     */
    private MsgPara creatParam(Long id, String msgType, boolean needOldData) {
        // The id is the anchor message; the page size is fixed at 8.
        MsgPara rParam = new MsgPara();
        rParam.setMsgId(id);
        rParam.setMsgType(msgType);
        rParam.setNeedOldData(needOldData);
        rParam.setPageSize(8);
        return rParam;
    }

    /**
     * For example, starting from 0 and 0, ids 12 then 5 give minMsgId 12 then 5, while maxMsgId
     * stays 12.
     */
    private void widenIdRange(MsgInfo item) {
        if (minMsgId == 0 || item.getId() < minMsgId) {
            minMsgId = item.getId();
        }
        if (item.getId() > maxMsgId) {
            maxMsgId = item.getId();
        }
    }

    /**
     * 网络请求消息分页数据
     */
    private void getMsgData(MsgPara rParam) {
        // The parameters are serialized into the body sent under the "msgList" request name.
        String param = CreateRequestEntity.GetInstance(getActivity())
                .CreateHttpRequest(rParam);
        Service.getInstance().SendRequestWithParams("msgList", param, new RequestCallBackWhitoutUI<String>(getActivity()) {
            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                try {
                    List<MsgInfo> tempList = ResolveHttpResponse.GetInstance(
                            Message_Fragment.this.getActivity()).ResolveMsgList(
                            responseInfo.result);
                    // Each item is appended at the end whether it came from a refresh or a
                    // load-more, and it widens the range so the next request anchors past it.
                    for (MsgInfo item : tempList) {
                        widenIdRange(item);
                        msgList.add(msgList.size(), item);
                        DBHelper_GreenDao.getInstance(getActivity()).saveSession(item);
                    }
                    // The list is redrawn only when the page actually brought messages.
                    if (tempList.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the success status is set even when parsing
                // throws.
                DialogUtils
                        .PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
            }
        });
    }

    @Override
    public void onRefresh() {
        // onLoad runs right after the request is sent, so the indicator stops without waiting for
        // the response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMsgData(creatParam(maxMsgId, "person", false));//加载新数据
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Anchors on the oldest id shown, asking for messages before it.
                getMsgData(creatParam(minMsgId, "person", true));//加载老数据
                onLoad();
            }

        }, 2000);
    }

    class ListItemClickEvent implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 点击列表项时，将列表项加入日志
            UIApplication
                    .GetInstance()
                    .SaveUserBehaviorData("PRESS",
                            "listitem_Msg");
            // The MsgInfo comes from the clicked row view's tag, not from msgList by position.
            MsgInfo msg = (MsgInfo) view.getTag();
            Intent intent = new Intent(getActivity(),
                    Msg_DetailsActivity.class);
            intent.putExtra("id", msg.getId());
            // Request code 0 is the code that onActivityResult checks for.
            startActivityForResult(intent, 0);
        }

    }

    class ReLoadListener implements Loader_PopupWindow.Iloading {

        @Override
        public void OnReTry() {
            // The retry uses id 0 with needOldData true, independent of the current id range.
            getMsgData(creatParam(0l, "person", true));

        }

    }

    /**
     * Both indicators are stopped whichever gesture started the load, and any exception here is
     * swallowed.
     */
    private void onLoad() {
        try {
            ls_Msg.stopRefresh();
            ls_Msg.stopLoadMore();
            // The stored time is what the list displays as its last refresh time.
            lastLoadTimeString = TimeHelper.GetCurrentDateTime();
            ls_Msg.setRefreshTime(lastLoadTimeString);
        } catch (Exception e) {
        }

    }
}
