/*
 * Shows live video from one camera, the SubResourceNodeBean passed in through mBaseParams, and
 * drives VMSNetSDK for preview, audio, two-way talk, snapshots, local recording, digital zoom and
 * pan-tilt-zoom commands, all on the static channelNo. initData picks the node and creates
 * MyHandler, initView wires the rows, buttons and radio groups, onStart starts preview and audio,
 * and onStop stops preview. The live-start and talk callbacks report through message codes to
 * MyHandler, whose handleMessage updates the progress dialog, the mSlvImage text, talking and the
 * talk button. The mSlvImage text doubles as preview state: capture and record refuse to run while
 * it reads 关闭. The four PTZ radio groups are kept mutually exclusive, and the last checked button
 * sets ptzCommand, which togglePtz sends.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.bean.CustomRect;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseArrayCallBackDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseSelectObject;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.SimpleArrayCallBackDialogFragment;
import com.velvenor.manageproject.entity.RNvrIfo;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.widget.CustomSurfaceView;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.lang.ref.WeakReference;

public class MonitorDetailFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Turns the message codes sent by startLive, openTalk and the talk button into UI changes. It
     * is built with no Looper argument, so it runs on the looper of the thread that constructs it
     * in initData. The fragment is held through a WeakReference, and once that reference is
     * cleared every message is ignored.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        WeakReference<MonitorDetailFragment> fragmentRef;

        MyHandler(MonitorDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MonitorDetailFragment fragment = this.fragmentRef.get();
            if (fragment != null) {

                // Codes 1 and 2 settle a preview attempt and dismiss the progress shown by
                // startLive; codes 3 to 5 are the only places where talking changes.
                switch (msg.what) {
                    case PLAY_INSTANCE_CREATED: // 创建成功
                        // 开启预览
                        MyUtils.dismissProgress();
                        // Setting 开启 here is what lets the capture and record buttons past their
                        // 关闭 check.
                        mSlvImage.setTextContent("开启");
                        break;
                    case PLAY_FAILED_ERROR:
                        MyUtils.dismissProgress();
                        ToastUtil.showToast("预览失败");
                        // Also sent by startLive without a worker thread when resourceNode is
                        // null.
                        mSlvImage.setTextContent("关闭");
                        break;
                    case START_TALK_FAILED: // 开启语音对讲失败的UI变化
                        // The next press of the talk button tries to open talk again, because
                        // onClick branches on talking.
                        fragment.talking = false;
                        ToastUtil.showToastById(R.string.talk_open_failed);
                        fragment.talkButton.setText(R.string.talk_open);
                        break;
                    case START_TALK_SUCCESS: // 开启语音对讲成功的UI变化
                        fragment.talking = true;
                        fragment.talkButton.setText(R.string.talk_close);
                        break;
                    case CLOSE_TALK_CHANNEL: // 关闭语音对讲的UI变化
                        fragment.talking = false;
                        fragment.talkButton.setText(R.string.talk_open);
                        break;
                }
            }
        }
    }

    @BindView(R.id.slv_voice)
    SingleLineViewNew mSlvVoice;
    @BindView(R.id.slv_image)
    SingleLineViewNew mSlvImage;
    @BindView(R.id.slv_record)
    SingleLineViewNew mSlvRecord;
    @BindView(R.id.slv_capture)
    SingleLineViewNew mSlvCapture;
    @BindView(R.id.slv_video)
    SingleLineViewNew mSlvVideo;
    //通道号，默认为第一个
    private static int channelNo = 1;
    // 播放画面的SurfaceView
    private CustomSurfaceView surfaceView = null;
    // 开启预览的码流类型
    private int streamType = 1;
    /**
     * Camera node whose sysCode startLive plays and which the playback row hands on; set once in
     * initData.
     */
    private SubResourceNodeBean resourceNode = null;
    private LinearLayout controlPanel;
    private Button talkButton;
    private Button recordButton;
    private RadioGroup groupA;
    private RadioGroup groupB;
    private RadioGroup groupC;
    private RadioGroup groupD;
    private EditText presetInput;
    /**
     * Tag text of the button checked in the talk channel dialog; set by the dialog's check
     * listener and parsed by its OK button.
     */
    private String selectedTalkChannel;
    /**
     * True only between a 1009 answer from startLiveRecordOpt and the next press that stops
     * recording; it chooses the record button's branch.
     */
    private boolean recording;
    private LinearLayout ptzPanel;
    /**
     * 1-based talk channel passed to openLiveTalkOpt; set to 1 when there is a single channel,
     * otherwise taken from the dialog.
     */
    private int talkChannel;
    private boolean talking; // 是否正在通话
    /**
     * Also sets how many buttons the talk channel dialog adds.
     */
    private int talkChannelCount; // 获取通道数
    /**
     * Created in initData; every message and post in this class goes through it, so those paths
     * need initData to have run first.
     */
    private Handler handler = null;

    @Override
    public void initData() {
        super.initData();
        // instanceof guards the cast. Any other item, or none, leaves an empty
        // SubResourceNodeBean, so resourceNode is not null after this.
        resourceNode = mBaseParams.getItem() instanceof SubResourceNodeBean ? (SubResourceNodeBean) mBaseParams.getItem() : new SubResourceNodeBean();
        handler = new MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.activity_surface_view, container, false);
        // Fills the five @BindView rows from this root; initView dereferences them, so binding
        // must come first.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void initView(View viewRoot, Bundle savedInstanceState) {
        super.initView(viewRoot, savedInstanceState);
        setTitleCustom("视频监控");
        // The play-status dialog answers with a BaseSelectObject: code "T" starts audio, any other
        // code stops it, and a null pick does nothing. The boolean returned by startAudio or
        // stopAudio is dropped.
        mSlvVoice.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                showDialog(SimpleArrayCallBackDialogFragment.newInstance(RNvrIfo.getListPlayStatus()).setCallBack(new BaseArrayCallBackDialogFragment.CallBack(){
                    @Override
                    public void select(Object selectedItem) {
                        onItemSelected((BaseSelectObject)selectedItem);
                    }

                    public void onItemSelected(BaseSelectObject baseSelectObject) {
                        if(baseSelectObject!=null){
                            if(MyStringUtil.isEqual("T",baseSelectObject.getCode())){
                                startAudio() ;
                            }else{
                                stopAudio();
                            }
                        }
                    }
                }),0);

            }
        });

        // Same dialog as the voice row, but "T" starts preview through startLive's worker thread
        // and any other code stops it.
        mSlvImage.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(RNvrIfo.getListPlayStatus()).setCallBack(new BaseArrayCallBackDialogFragment.CallBack(){
                    @Override
                    public void select(Object selectedItem) {
                        onItemSelected((BaseSelectObject)selectedItem);
                    }

                    public void onItemSelected(BaseSelectObject baseSelectObject) {
                        if(baseSelectObject!=null){
                            if(MyStringUtil.isEqual("T",baseSelectObject.getCode())){
                                startLive();
                            }else{
                                stopLive();
                            }
                        }
                    }
                }),0);
            }
        });

        // Opens LocalVideoListActivity with no params and request code 0; the capture row below
        // does the same for LocalPictureListActivity.
        mSlvVideo.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(MonitorDetailFragment.this, LocalVideoListActivity.class, null, 0);
            }
        });
        mSlvCapture.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(MonitorDetailFragment.this, LocalPictureListActivity.class, null, 0);
            }
        });
        mSlvRecord.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only the playback row passes data: PlayBackActivity.createParams wraps the
                // current resourceNode.
                BaseVolleyActivity.newInstance(MonitorDetailFragment.this, PlayBackActivity.class, PlayBackActivity.createParams(resourceNode), 0);
            }
        });

        // View关联
        controlPanel = (LinearLayout) viewRoot.findViewById(R.id.control_panel);
        // surfaceView is handed to startLiveOpt as the render target and also reports the
        // rectangles for digital zoom.
        surfaceView = (CustomSurfaceView) viewRoot.findViewById(R.id.record_play_surface);

        viewRoot.findViewById(R.id.btn_capture).setOnClickListener(this);

        recordButton = (Button) viewRoot.findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);
        // The initial texts match recording and talking, which both start out false.
        recordButton.setText(R.string.record_start);

        talkButton = (Button) viewRoot.findViewById(R.id.btn_talk);
        talkButton.setOnClickListener(this);
        talkButton.setText(R.string.talk_open);

        RadioGroup bitStreamGroup = (RadioGroup) viewRoot.findViewById(R.id.group_bit_stream);
        bitStreamGroup.setOnCheckedChangeListener(this);
        // Matches the value onStreamChecked gives rd_video; changing the group later restarts
        // preview with the new value.
        streamType = 1;

        ptzPanel = (LinearLayout) viewRoot.findViewById(R.id.panel_ptz);
        viewRoot.findViewById(R.id.btn_show_ptz).setOnClickListener(this);
        viewRoot.findViewById(R.id.btn_ptz_back).setOnClickListener(this);

        ptzButton = (Button) viewRoot.findViewById(R.id.btn_ptz);
        ptzButton.setOnClickListener(this);

        groupA = (RadioGroup) viewRoot.findViewById(R.id.group_ptz_a);
        groupA.setOnCheckedChangeListener(this);
        groupB = (RadioGroup) viewRoot.findViewById(R.id.group_ptz_b);
        groupB.setOnCheckedChangeListener(this);
        groupC = (RadioGroup) viewRoot.findViewById(R.id.group_ptz_c);
        groupC.setOnCheckedChangeListener(this);
        groupD = (RadioGroup) viewRoot.findViewById(R.id.group_ptz_d);
        groupD.setOnCheckedChangeListener(this);
        presetInput = (EditText) viewRoot.findViewById(R.id.et_ptz_preset);
        // Starts with the command that rd_ptz_up maps to in onGroupAChecked, so togglePtz has a
        // command before any group is touched.
        ptzCommand = 21;
        // These clears run with the listeners attached; a -1 checked id matches no case in the
        // group handlers, so ptzCommand stays 21.
        groupB.clearCheck();
        groupC.clearCheck();
        groupD.clearCheck();

        zoomCheckBox = (CheckBox) viewRoot.findViewById(R.id.cb_zoom);
        // Uses a click listener, not a checked-change listener; by the time onClick runs the box
        // has already toggled, so isChecked reads the new state.
        zoomCheckBox.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // startLive returns as soon as its thread starts, so startAudio runs before the SDK has
        // confirmed preview.
        this.startLive();
        this.startAudio();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops preview and sets mSlvImage to 关闭, so capture and record refuse until preview
        // starts again.
        this.stopLive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_talk: {
                if (talking) {
                    VMSNetSDK.getInstance().closeLiveTalkOpt(channelNo);
                    // Closing is acknowledged through CLOSE_TALK_CHANNEL, so the flag and the
                    // button text change in handleMessage, the same way as on the open path.
                    handler.sendEmptyMessage(CLOSE_TALK_CHANNEL);
                } else {
                    // Example: 0 channels shows talk_no_channel, 1 opens channel 1 at once, and 3
                    // opens a dialog offering channels 1 to 3.
                    talkChannelCount = VMSNetSDK.getInstance().getTalkChannelsOpt(channelNo);
                    if (talkChannelCount <= 0) {
                        ToastUtil.showToastById(R.string.talk_no_channel);
                    } else if (talkChannelCount > 1) {
                        showTalkChannelDialog();
                    } else {
                        talkChannel = 1;
                        this.openTalk();
                    }
                }
                break;
            }
            case R.id.btn_show_ptz: { // 云台控制
                setPanelVisible(true);
                break;
            }
            case R.id.btn_ptz_back: {
                setPanelVisible(false);
                break;
            }
            case R.id.btn_ptz: { // 启动云台
                togglePtz();
                break;
            }
            case R.id.btn_capture: {// 视频截图
                // The row text is the only preview check made here; the SDK's own return codes
                // below add the 1004 and 1005 refusals.
                if (MyStringUtil.isEqual("关闭", mSlvImage.getTextContent())) {
                    ToastUtil.showToast("请开启预览");
                } else {
                    // The file name is "Picture" plus the current time in milliseconds, with a
                    // .jpg suffix, under the picture directory.
                    int result = VMSNetSDK.getInstance().captureLiveOpt(channelNo, FileUtils.getPictureDirPath().getAbsolutePath(), "Picture" + System.currentTimeMillis() + ".jpg");
                    // Codes only map to toasts; a value outside 1004 to 1007 shows nothing.
                    switch (result) {
                        case 1004:
                            ToastUtil.showToastById(R.string.must_live_first);
                            break;
                        case 1005:
                            ToastUtil.showToastById(R.string.must_audio_first);
                            break;
                        case 1006:
                            ToastUtil.showToastById(R.string.success_capture);
                            break;
                        case 1007:
                            ToastUtil.showToastById(R.string.fail_capture);
                            break;

                    }
                }

                break;
            }
            case R.id.btn_record: {
                if (MyStringUtil.isEqual("关闭", mSlvImage.getTextContent())) {
                    ToastUtil.showToast("请开启预览");
                } else {
                    if (!recording) {
                        // Same naming as capture, with a "Video" prefix and .mp4 under the video
                        // directory.
                        int result = VMSNetSDK.getInstance().startLiveRecordOpt(channelNo, FileUtils.getVideoDirPath().getAbsolutePath(), "Video" + System.currentTimeMillis() + ".mp4");
                        // Only 1009 sets recording and changes the button; 1004, 1005 and unlisted
                        // codes leave recording false.
                        switch (result) {
                            case 1004:
                                ToastUtil.showToastById(R.string.must_live_first);
                                break;
                            case 1005:
                                ToastUtil.showToastById(R.string.must_audio_first);
                                break;
                            case 1008: // 录制失败
                                recording = false;
                                ToastUtil.showToastById(R.string.record_failed);
                                break;
                            case 1009: // 录制成功
                                recording = true;
                                ToastUtil.showToastById(R.string.record_started);
                                recordButton.setText(R.string.record_stop);
                                break;
                        }
                    } else {
                        // 当前正在录制
                        VMSNetSDK.getInstance().stopLiveRecordOpt(channelNo);
                        // The stop result is not read; recording clears and the button text resets
                        // at once.
                        recording = false;
                        ToastUtil.showToastById(R.string.record_stopped);
                        recordButton.setText(R.string.record_start);
                    }
                }
                break;
            }
            case R.id.cb_zoom: // 电子放大
                // While checked, each zoom gesture reported by surfaceView is forwarded to the SDK
                // with flag true and its original and current rectangles.
                if (zoomCheckBox.isChecked()) {
                    surfaceView.setOnZoomListener(new CustomSurfaceView.OnZoomListener() {
                        @Override
                        public void onZoom(CustomRect originRect, CustomRect currentRect) {
                            // 开启电子放大
                            VMSNetSDK.getInstance().zoomLiveOpt(channelNo,// 通道编号
                                    true, originRect,// 原始矩形
                                    currentRect);// 当前矩形

                        }
                    });
                } else {
                    // Detaching the listener first stops further gestures; then one call with
                    // false and null rectangles ends the zoom.
                    surfaceView.setOnZoomListener(null);
                    VMSNetSDK.getInstance().zoomLiveOpt(channelNo,// 通道编号
                            false, null,// 原始矩形
                            null);// 当前矩形
                }
                break;
            default:
                break;
        }
    }

    private CheckBox zoomCheckBox;

    protected void stopLive() {
        // The text is set before the SDK call, so the row reads 关闭 whatever stopLiveOpt does.
        mSlvImage.setTextContent("关闭");
        VMSNetSDK.getInstance().stopLiveOpt(channelNo);
    }

    boolean startAudio() {
        // The row text changes before, and regardless of, the SDK result; callers ignore the
        // returned boolean.
        mSlvVoice.setTextContent("开启");
        return VMSNetSDK.getInstance().startLiveAudioOpt(channelNo);
    }

    boolean stopAudio() {
        mSlvVoice.setTextContent("关闭");
        return VMSNetSDK.getInstance().stopLiveAudioOpt(channelNo);
    }

    protected void startLive() {
        // initData always assigns resourceNode, so this branch only runs if it is nulled
        // elsewhere; it reports failure without starting a thread.
        if (resourceNode == null) {
            handler.sendEmptyMessage(PLAY_FAILED_ERROR);
        } else {

            // The progress dialog stays up until handleMessage gets code 1 or 2.
            MyUtils.showProgressById(mActivity, R.string.loading);
            new Thread() {
                @Override
                public void run() {
                    // Gives this worker thread a Looper for the SDK call. Looper.loop below does
                    // not return until that looper is quit, which the SDK's answer does.
                    Looper.prepare();
                    final Looper looper = Looper.myLooper();
                    // channelNo, the node's sysCode, surfaceView and streamType are all read on
                    // the worker thread at the moment it runs.
                    VMSNetSDK.getInstance().startLiveOpt(channelNo, // 视频播放通道号
                            resourceNode.getSysCode(), // 设备sysCode
                            surfaceView, streamType, new OnVMSNetSDKBusiness() {
                                @Override
                                public void onSuccess(Object obj) {
                                    // Each callback hands its result to the UI handler before
                                    // quitting; quitSafely still delivers messages already due on
                                    // this looper.
                                    handler.sendEmptyMessage(PLAY_INSTANCE_CREATED);
                                    looper.quitSafely();
                                }

                                @Override
                                public void onFailure() {
                                    handler.sendEmptyMessage(PLAY_FAILED_ERROR);
                                    looper.quitSafely();
                                }

                            });
                    Looper.loop();
                }
            }.start();

        }

    }

    /**
     * Message codes for MyHandler; codes 1 to 5 must stay distinct because its switch branches on
     * them, and codes 3 and 4 are declared further down.
     */
    private static final int PLAY_INSTANCE_CREATED = 1; // 预览成功
    private static final int PLAY_FAILED_ERROR = 2; // 播放失败

    private static final int CLOSE_TALK_CHANNEL = 5;

    /**
     * When ptzRunning, this sends "STOP" for ptzCommand; otherwise it sends "START". Preset
     * commands 39, 9 and 8 take a preset of 1 to 256 from presetInput, are sent with flag false,
     * and are posted to handler. All other commands use preset 256 and flag true on the calling
     * thread. Empty or out-of-range input returns before ptzRunning flips.
     */
    private void togglePtz() {
        // Both halves validate input the same way; only the action string and the new value of
        // ptzRunning differ.
        if (ptzRunning) {
            if (ptzCommand == 39 || ptzCommand == 9 || ptzCommand == 8) {
                // 从输入框获取预置点参数
                String preset = presetInput.getText().toString().trim();
                // Blank input shows ptz_set_preset and returns, leaving ptzRunning and the button
                // unchanged.
                if (preset.length() <= 0) {
                    ToastUtil.showToastById(R.string.ptz_set_preset);
                    return;
                } else {
                    // Text that is not a number of at most three digits, such as "12a", counts as
                    // 0 and is refused below.
                    final Integer presetValue = preset.matches("\\d{1,3}") ? Integer.valueOf(preset) : 0;
                    // Examples: "5" sends 5 and "256" sends 256; "300" matches the pattern but is
                    // over 256 and is refused, and "0" is refused too.
                    if ((presetValue > 0) && (presetValue <= 256)) {
                        // The call is posted, so it runs later on the handler's thread, while
                        // ptzRunning flips right away below.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VMSNetSDK.getInstance().sendPTZCtrlCommand(channelNo,
                                        false,
                                        "STOP", // 停止转动
                                        ptzCommand, presetValue, new OnVMSNetSDKBusiness() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                ToastUtil.showToastById(R.string.ptz_control_success);
                                            }

                                            @Override
                                            public void onFailure() {
                                                ToastUtil.showToastById(R.string.ptz_control_failed);
                                            }
                                        });
                            }
                        });
                    } else {
                        ToastUtil.showToastById(R.string.ptz_preset_illegal);
                        return;
                    }
                }
            } else {
                VMSNetSDK.getInstance().sendPTZCtrlCommand(channelNo,
                        true,
                        "STOP", // 停止转动
                        ptzCommand, 256, // 默认预置点256
                        new OnVMSNetSDKBusiness() {
                            @Override
                            public void onSuccess(Object obj) {
                                ToastUtil.showToastById(R.string.ptz_control_success);
                            }

                            @Override
                            public void onFailure() {
                                ToastUtil.showToastById(R.string.ptz_control_failed);
                            }
                        });
            }
            // Flips before any SDK answer arrives; a later onFailure shows a toast but does not
            // flip it back.
            ptzRunning = false;
            ptzButton.setText(R.string.ptz_start);
        } else {
            if (ptzCommand == 39 || ptzCommand == 9 || ptzCommand == 8) {
                // 从输入框获取预置点参数
                String preset = presetInput.getText().toString().trim();
                if (preset.length() <= 0) {
                    ToastUtil.showToastById(R.string.ptz_set_preset);
                    return;
                } else {
                    // Same parsing as the stop path; Integer.valueOf on at most three digits
                    // cannot overflow.
                    final Integer presetValue = preset.matches("\\d{1,3}") ? Integer.valueOf(preset) : 0;
                    if ((presetValue > 0) && (presetValue <= 256)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VMSNetSDK.getInstance().sendPTZCtrlCommand(channelNo,
                                        false,
                                        "START", // 开始转动
                                        ptzCommand, presetValue, new OnVMSNetSDKBusiness() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                ToastUtil.showToastById(R.string.ptz_control_success);
                                            }

                                            @Override
                                            public void onFailure() {
                                                ToastUtil.showToastById(R.string.ptz_control_failed);
                                            }
                                        });
                            }
                        });
                    } else {
                        ToastUtil.showToastById(R.string.ptz_preset_illegal);
                        return;
                    }
                }
            } else {
                VMSNetSDK.getInstance().sendPTZCtrlCommand(channelNo,
                        true,
                        "START", // 开始转动
                        ptzCommand, 256, // 默认预置点256
                        new OnVMSNetSDKBusiness() {
                            @Override
                            public void onSuccess(Object obj) {
                                ToastUtil.showToastById(R.string.ptz_control_success);
                            }

                            @Override
                            public void onFailure() {
                                ToastUtil.showToastById(R.string.ptz_control_failed);
                            }
                        });
            }
            // The next press sends STOP for whatever ptzCommand holds at that moment, which
            // differs from the started command if a group changed in between.
            ptzRunning = true;
            ptzButton.setText(R.string.ptz_stop);
        }
    }

    private Button ptzButton;
    private int ptzCommand; // 当前选中的云台控制命令
    /**
     * Chooses togglePtz's branch and the ptzButton text; starts out false.
     */
    private boolean ptzRunning;

    /**
     * After any call exactly one of controlPanel and ptzPanel is visible; true shows the PTZ
     * panel.
     */
    private void setPanelVisible(boolean ptzPanelVisible) {
        if (ptzPanelVisible) {
            controlPanel.setVisibility(View.GONE);
            ptzPanel.setVisibility(View.VISIBLE);
        } else {
            controlPanel.setVisibility(View.VISIBLE);
            ptzPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dialog that lists talk channels 1 to talkChannelCount; checking one and pressing OK
     * opens talk on it.
     */
    private void showTalkChannelDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        // Content is set after show because showing an AlertDialog installs its own layout into
        // the window, which would replace an earlier setContentView.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        final Window window = alertDialog.getWindow();
        assert window != null;
        window.setContentView(R.layout.alert_talk_channel);
        RadioGroup channelGroup = (RadioGroup) window.findViewById(R.id.group_talk_channel);
        // The loop runs from 1 to talkChannelCount inclusive, and each button's Integer tag is its
        // channel number; for example, a count of 3 gives tags 1, 2 and 3.
        for (int i = 1; i <= talkChannelCount; i++) {
            RadioButton radioButton = new RadioButton(window.getContext());
            radioButton.setTag(i);
            radioButton.setButtonDrawable(R.drawable.textfield_selected_holo_light);
            radioButton.setText(getResources().getString(R.string.talk_channel_select, i));
            radioButton.setPadding(0, 10, 10, 10);
            channelGroup.addView(radioButton);
        }
        channelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton radio = (RadioButton) window.findViewById(radioButtonId);
                // Tag 2 becomes "2" here, and Integer.valueOf turns it back into 2 when OK is
                // pressed.
                selectedTalkChannel = radio.getTag().toString();
            }
        });
        Button cancelBtn = (Button) window.findViewById(R.id.btn_channel_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without changing talkChannel or talking.
                alertDialog.cancel();
            }
        });
        Button okBtn = (Button) window.findViewById(R.id.btn_channel_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the last checked tag, which may come from an earlier dialog. With none
                // checked yet, the dialog stays open.
                if (selectedTalkChannel == null) {
                    return;
                }
                talkChannel = Integer.valueOf(selectedTalkChannel);
                // openTalk reports through the handler, so talking flips only after the SDK
                // answers.
                openTalk();
                alertDialog.cancel();
            }
        });
    }

    private static final int START_TALK_SUCCESS = 4;

    private static final int START_TALK_FAILED = 3;

    /**
     * Asks the SDK to open talkChannel on channelNo; the outcome reaches the UI only as
     * START_TALK_SUCCESS or START_TALK_FAILED.
     */
    private void openTalk() {
        VMSNetSDK.getInstance().openLiveTalkOpt(channelNo, talkChannel, new OnVMSNetSDKBusiness() {
            @Override
            public void onSuccess(Object obj) {
                handler.sendEmptyMessage(START_TALK_SUCCESS);
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(START_TALK_FAILED);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dispatches by group id, because one listener serves the bit-stream group and all four
        // PTZ groups.
        switch (group.getId()) {
            case R.id.group_bit_stream: {
                // Order matters: streamType is set first, so the startLive that follows uses the
                // new stream.
                this.onStreamChecked(group);// 选择码流
                this.stopLive();// 停止播放
                this.startLive();// 开始流播放
                break;
            }
            case R.id.group_ptz_a:
                // 向某方向转动
                this.onGroupAChecked(group);
                break;
            case R.id.group_ptz_b:
                // 调节焦距
                this.onGroupBChecked(group);
                break;
            case R.id.group_ptz_c:
                // 云台亮度
                this.onGroupCChecked(group);
                break;
            case R.id.group_ptz_d:
                // 云台预置点
                this.onGroupDChecked(group);
                break;
            default:
                break;
        }
    }

    /**
     * A check in group A clears B, C and D and maps the checked id to ptzCommand; an id outside
     * the cases, such as -1 after a clear, leaves ptzCommand unchanged.
     */
    private void onGroupAChecked(RadioGroup aGroup) {
        // 清除bcd
        groupB.setOnCheckedChangeListener(null);
        groupB.clearCheck();
        groupB.setOnCheckedChangeListener(this);

        groupC.setOnCheckedChangeListener(null);
        groupC.clearCheck();
        groupC.setOnCheckedChangeListener(this);

        groupD.setOnCheckedChangeListener(null);
        groupD.clearCheck();
        groupD.setOnCheckedChangeListener(this);

        // Example: rd_ptz_left gives 23 and rd_ptz_auto gives 29.
        switch (aGroup.getCheckedRadioButtonId()) {
            case R.id.rd_ptz_up:
                ptzCommand = 21;
                break;
            case R.id.rd_ptz_down:
                ptzCommand = 22;
                break;
            case R.id.rd_ptz_left:
                ptzCommand = 23;
                break;
            case R.id.rd_ptz_right:
                ptzCommand = 24;
                break;
            case R.id.rd_ptz_auto:
                ptzCommand = 29;
                break;
        }
    }

    /**
     * Same pattern as onGroupAChecked for group B; the focus and zoom buttons map to 13, 14, 11
     * and 12.
     */
    private void onGroupBChecked(RadioGroup bGroup) {
        // 清除acd
        groupA.setOnCheckedChangeListener(null);
        groupA.clearCheck();
        groupA.setOnCheckedChangeListener(this);

        groupC.setOnCheckedChangeListener(null);
        groupC.clearCheck();
        groupC.setOnCheckedChangeListener(this);

        groupD.setOnCheckedChangeListener(null);
        groupD.clearCheck();
        groupD.setOnCheckedChangeListener(this);

        switch (bGroup.getCheckedRadioButtonId()) {
            case R.id.rd_ptz_focus_near:
                ptzCommand = 13;
                break;
            case R.id.rd_ptz_focus_far:
                ptzCommand = 14;
                break;
            case R.id.rd_ptz_zoom_big:
                ptzCommand = 11;
                break;
            case R.id.rd_ptz_zoom_small:
                ptzCommand = 12;
                break;
        }

    }

    /**
     * Same pattern for group C; the two iris buttons map to 15 and 16.
     */
    private void onGroupCChecked(RadioGroup cGroup) {
        // 清除abd
        groupA.setOnCheckedChangeListener(null);
        groupA.clearCheck();
        groupA.setOnCheckedChangeListener(this);

        groupB.setOnCheckedChangeListener(null);
        groupB.clearCheck();
        groupB.setOnCheckedChangeListener(this);

        groupD.setOnCheckedChangeListener(null);
        groupD.clearCheck();
        groupD.setOnCheckedChangeListener(this);

        switch (cGroup.getCheckedRadioButtonId()) {
            case R.id.rd_ptz_iris_big:
                ptzCommand = 15;
                break;
            case R.id.rd_ptz_iris_small:
                ptzCommand = 16;
                break;
        }

    }

    /**
     * Same pattern for group D; its commands 8, 39 and 9 are the ones togglePtz treats as preset
     * commands that need presetInput.
     */
    private void onGroupDChecked(RadioGroup dGroup) {
        // 清除abc
        groupA.setOnCheckedChangeListener(null);
        groupA.clearCheck();
        groupA.setOnCheckedChangeListener(this);

        groupB.setOnCheckedChangeListener(null);
        groupB.clearCheck();
        groupB.setOnCheckedChangeListener(this);

        groupC.setOnCheckedChangeListener(null);
        groupC.clearCheck();
        groupC.setOnCheckedChangeListener(this);

        switch (dGroup.getCheckedRadioButtonId()) {
            case R.id.rd_ptz_preset_set:
                ptzCommand = 8;
                break;
            case R.id.rd_ptz_preset_call:
                ptzCommand = 39;
                break;
            case R.id.rd_ptz_preset_delete:
                ptzCommand = 9;
                break;
        }
    }

    /**
     * Maps the checked stream button to 1, 2 or 3; any other id, such as -1, leaves streamType
     * unchanged.
     */
    private void onStreamChecked(RadioGroup group) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rd_video:
                streamType = 1;
                break;
            case R.id.rd_iframe:
                streamType = 2;
                break;
            case R.id.rd_evideo:
                streamType = 3;
                break;
        }
    }
}
