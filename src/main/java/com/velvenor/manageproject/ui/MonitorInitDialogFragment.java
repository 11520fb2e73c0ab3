/*
 * Shows a progress dialog while it logs in to VMSNetSDK with the NVR account from the fragment
 * params, walks the SDK resource tree down to one camera, and opens MonitorDetailActivity for it.
 * SDK callbacks report through numbered messages to handler: 1 means login failed, 2 means logged
 * in, 3 means a load failed, and 4 means a node was chosen. The handler then starts the next step.
 * The chain runs loginNvr, then loadRootCtrlCenter, then loadSubResources once per tree level, and
 * selectNodeBean carries the node picked on the last level. Failures and the final open end in
 * dismissWithMessage.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.LoginData;
import com.hikvision.sdk.net.bean.RootCtrlCenter;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.bean.SubResourceParam;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseDialogFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.MonitorCenterParams;
import com.velvenor.manageproject.entity.RNvrIfo;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.List;

public class MonitorInitDialogFragment extends BaseDialogFragment {
    /**
     * Supplies the login credentials, and its NVR name is what the camera node is matched against
     * on a camera level.
     */
    private RNvrIfo nvrInfo;
    private TextView tVMessage;
    private AlertDialog progressDialog;
    /**
     * Node picked from the latest sub-resource level. Handler message 4 reads it to decide between
     * opening the node (type 3) and descending one more level.
     */
    private SubResourceNodeBean selectNodeBean;

    @Override
    public void initData() {
        super.initData();
        if (mBaseParams.getItem() instanceof RNvrIfo) {
            nvrInfo = (RNvrIfo) mBaseParams.getItem();
        } else {
            nvrInfo = new RNvrIfo();
        }
        // Starts the asynchronous chain, and every later step is driven from handler.
        loginNvr(nvrInfo);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is also kept in progressDialog, so dismissWithMessage can close it from any
        // step of the chain.
        progressDialog = new AlertDialog.Builder(getActivity()).create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_monitor_init, null);
        tVMessage = (TextView) view.findViewById(R.id.textview);
        // handler later replaces this text in place when the login succeeds and resource loading
        // begins.
        tVMessage.setText("正在登陆");
        progressDialog.setView(view);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    private void loginNvr(RNvrIfo nvr) {
        if (nvr != null) {
            String ip = nvr.getNvrIp();
            String name = nvr.getNvrAccount();
            String password = nvr.getNvrPass();
            String macAddress = MyUtils.getMacAddress(mActivity);
            // All four values are required. The MAC address comes from the device, so an empty
            // result from MyUtils.getMacAddress also stops the login here.
            if (MyStringUtil.isEmpty(ip) || MyStringUtil.isEmpty(name)
                    || MyStringUtil.isEmpty(password) || MyStringUtil.isEmpty(macAddress)) {
                dismissWithMessage("参数不能为空");
                return;
            }
            ip = "https://" + ip;
            VMSNetSDK.getInstance().Login(ip, name, password, macAddress, new OnVMSNetSDKBusiness() {
                @Override
                public void onFailure() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onSuccess(Object obj) {
                    // A success that carries anything other than LoginData posts no message, so
                    // the chain does not advance.
                    if (obj instanceof LoginData) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissWithMessage("登陆失败!");
                    break;
                case 2:
                    tVMessage.setText("获取资源列表");
                    loadRootCtrlCenter();
                    break;
                case 3:
                    dismissWithMessage("加载失败!");
                    break;
                case 4:
                    if (null == selectNodeBean) {
                        dismissWithMessage("获取资源失败");
                        return;
                    }
                    // Type 3 is handled as a camera, which must report isOnline 1 and pass the SDK
                    // live-permission check before it opens. Any other type is a folder whose
                    // children are requested next.
                    if (3 == selectNodeBean.getNodeType()) {
                        SubResourceNodeBean node = selectNodeBean;
                        if (1 != node.getIsOnline()) {
                            dismissWithMessage("设备未在线!");
                            return;
                        }
                        if (!VMSNetSDK.getInstance().checkLivePermission(node)) {
                            dismissWithMessage("没有权限!");
                            return;
                        }
                        openMonitorDetail(node);
                    } else {
                        int nodeType = selectNodeBean.getNodeType();
                        int nodeId = selectNodeBean.getId();
                        // Descends one level. The next successful response posts message 4 again,
                        // so this case repeats until a type 3 node is reached or a load posts 3.
                        loadSubResources(nodeType, nodeId);
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void loadRootCtrlCenter() {
        // Its node type arrives as a string and is parsed to int. Together with the id, it
        // requests the first level of sub-resources.
        VMSNetSDK.getInstance().getRootCtrlCenterInfo(1, 1,
                999, new OnVMSNetSDKBusiness() {
                    @Override
                    public void onFailure() {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (obj instanceof RootCtrlCenter) {
                            int nodeType = Integer.parseInt(((RootCtrlCenter) obj).getNodeType());
                            int nodeId = ((RootCtrlCenter) obj).getId();
                            loadSubResources(nodeType, nodeId);
                        }
                    }
                });
    }


    /**
     * Requests the children of one node and picks the next node from the first child's type. A
     * type 3 first child marks a camera level, where a name match against nvrInfo is needed. Any
     * other type means the first child is followed. A null or empty list posts failure 3.
     */
    private void loadSubResources(int currentNodeType, int currentNodeId) {
        VMSNetSDK.getInstance().getSubResourceList(1, 999,
                1, currentNodeType, currentNodeId + "", new OnVMSNetSDKBusiness() {

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (obj instanceof SubResourceParam) {
                            List<SubResourceNodeBean> subResourceList = ((SubResourceParam) obj).getNodeList();
                            if (null != subResourceList && subResourceList.size() > 0) {
                                SubResourceNodeBean subResourceItem = subResourceList.get(0);
                                int selectedResourceType = subResourceItem.getNodeType();
                                if (3 == selectedResourceType) {
                                    // A node chosen on a level above is no match here.
                                    selectNodeBean = null;
                                    // Each name match posts message 4. With duplicate names,
                                    // several messages are queued, and selectNodeBean holds the
                                    // last match when they are handled.
                                    for (SubResourceNodeBean subResourceNodeBean : subResourceList) {
                                        if (MyStringUtil.isEqual(subResourceNodeBean.getName(), nvrInfo.getNvrName())) {
                                            selectNodeBean = subResourceNodeBean;
                                            handler.sendEmptyMessage(4);
                                        }
                                    }
                                    if (selectNodeBean == null) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    // Only the first child is followed; for example, a level of
                                    // [folder A, folder B] descends into A.
                                    selectNodeBean = subResourceItem;
                                    handler.sendEmptyMessage(4);
                                }
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }
                });
    }

    private void openMonitorDetail(SubResourceNodeBean node) {
        if (node != null) {
            // Request code 0 is passed. The dialog then closes with an empty message, which shows
            // no toast.
            BaseVolleyActivity.newInstance(this, MonitorDetailActivity.class, MonitorDetailActivity.createParams(node), 0);
            dismissWithMessage("");
        } else {
            dismissWithMessage("数据为空");
        }
    }

    /**
     * Always closes the dialog, and shows msg as a toast only when it is non-empty.
     */
    private void dismissWithMessage(String msg) {
        progressDialog.dismiss();
        if (!MyStringUtil.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Puts the NVR record in the params item, which initData reads back with an instanceof check.
     */
    public static MonitorCenterParams createParams(RNvrIfo ifo) {
        MonitorCenterParams params = new MonitorCenterParams();
        params.setItem(ifo);
        return params;
    }
}
