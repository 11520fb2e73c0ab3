/*
 * Plays live video from one NVR device described by an RNvrIfo item. Its rows switch sound, video
 * and two-way talk on or off through a two-choice dialog. initView sizes the video view to 16:9,
 * creates the player, initializes NetClient and points it at the device's IP and account, and only
 * then starts playback, so the player exists before startPlay uses it. The playing flag and the
 * talkback reference record the current state, so each start or stop method can be called again
 * without repeating work.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvonia.gviewer.NetClient;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseArrayCallBackDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseSelectObject;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.SimpleArrayCallBackDialogFragment;
import com.velvenor.manageproject.entity.RNvrIfo;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import net.renvonia.common.play.RealPlay;
import net.renvonia.common.play.Talkback;
import net.renvonia.common.play.VideoView;

/**
 * 执法记录仪
 */

public class LawRecorderDetailFragment extends BaseFragment {
    @BindView(R.id.video_image_1)
    VideoView mVideoImage1;
    @BindView(R.id.slv_voice)
    SingleLineViewNew mSlvVoice;
    @BindView(R.id.slv_image)
    SingleLineViewNew mSlvImage;
    @BindView(R.id.slv_talk)
    SingleLineViewNew mSlvTalk;
    @BindView(R.id.svl_record)
    SingleLineViewNew mSvlRecord;
    private RealPlay player;
    private boolean playing = false;
    private Talkback talkback;
    /**
     * The device to show. It is an empty RNvrIfo when no item of that type was passed.
     */
    private RNvrIfo nvrInfo;

    @Override
    public void initData() {
        super.initData();
        nvrInfo = mBaseParams.getItem() instanceof RNvrIfo ? (RNvrIfo) mBaseParams.getItem() :
                new RNvrIfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_law_recorder_detail, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom("执法记录仪");
        // The starting labels match the state after initView: video playing, sound and talk off.
        mSlvVoice.setTextContent("关闭");
        mSlvTalk.setTextContent("关闭");
        mSlvImage.setTextContent("开启");
        mSlvVoice.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(SimpleArrayCallBackDialogFragment
                        .newInstance(RNvrIfo.getListPlayStatus()).setCallBack
                        (new BaseArrayCallBackDialogFragment.CallBack() {
                    @Override
                    public void select(Object data) {
                        applySelection((BaseSelectObject) data);
                    }

                    // A choice with code "T" turns sound on and any other code turns it off. A
                    // null choice changes nothing.
                    public void applySelection(BaseSelectObject data) {
                        if (data != null) {
                            if (MyStringUtil.isEqual("T", data.getCode())) {
                                player.playSound();
                                mSlvVoice.setTextContent("开启");
                            } else {
                                player.stopSound();
                                mSlvVoice.setTextContent("关闭");
                            }
                        }
                    }
                }), 0);
            }
        });
        mSlvImage.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(SimpleArrayCallBackDialogFragment
                        .newInstance(RNvrIfo.getListPlayStatus()).setCallBack
                        (new BaseArrayCallBackDialogFragment.CallBack() {
                    @Override
                    public void select(Object data) {
                        applySelection((BaseSelectObject) data);
                    }

                    // Same rule for video, routed through startPlay and stopPlay so the playing
                    // flag stays in step with the label.
                    public void applySelection(BaseSelectObject data) {
                        if (data != null) {
                            if (MyStringUtil.isEqual("T", data.getCode())) {
                                startPlay();
                                mSlvImage.setTextContent("开启");
                            } else {
                                stopPlay();
                                mSlvImage.setTextContent("关闭");
                            }
                        }
                    }
                }), 0);
            }
        });
        mSlvTalk.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(SimpleArrayCallBackDialogFragment
                        .newInstance(RNvrIfo.getListPlayStatus()).setCallBack
                        (new BaseArrayCallBackDialogFragment.CallBack() {
                    @Override
                    public void select(Object data) {
                        applySelection((BaseSelectObject) data);
                    }

                    // Same rule for talk. startTalk and stopTalk ignore a request that matches the
                    // current state.
                    public void applySelection(BaseSelectObject data) {
                        if (data != null) {
                            if (MyStringUtil.isEqual("T", data.getCode())) {
                                startTalk();
                                mSlvTalk.setTextContent("开启");
                            } else {
                                stopTalk();
                                mSlvTalk.setTextContent("关闭");
                            }
                        }
                    }
                }), 0);
            }
        });
        // The record row is hidden here. Its listener opens RecordListActivity for the device
        // account with request code 0.
        mSvlRecord.setVisibility(View.GONE);
        mSvlRecord.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(LawRecorderDetailFragment.this, RecordListActivity
                        .class, RecordListActivity.buildParams(nvrInfo.getNvrAccount()), 0);
            }
        });
        // Height is width times 9 over 16 with integer division, so a 1080-pixel-wide screen gives
        // a 607-pixel-tall view.
        int iScreenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(iScreenWidth, iScreenWidth
                * 9 / 16);
        mVideoImage1.setLayoutParams(parm);
        // The player is attached to the video view before startPlay runs at the end of this
        // method.
        player = new RealPlay(mActivity);
        player.setVideoView(mVideoImage1);
        NetClient.Initialize();
        // startTalk repeats this same server setup before each new talk session.
        NetClient.SetDirSvr(nvrInfo.getNvrIp(), nvrInfo.getNvrAccount(), 6605, 0);
        startPlay();
    }

    @Override
    public void onDestroy() {
        // Playback and talk stop before the client is uninitialized.
        stopPlay();
        stopTalk();
        NetClient.UnInitialize();
        super.onDestroy();
    }

    /**
     * Does nothing while already playing. Otherwise it sets the device account and channel "CH1"
     * on the player and starts the stream.
     */
    protected void startPlay() {
        if (!playing) {
            player.setViewInfo(nvrInfo.getNvrAccount(), nvrInfo.getNvrAccount(), 0, "CH1");
            player.setVideoBmpExtend(false);
            player.StartAV(false, true);
            playing = true;
        }
    }

    /**
     * Does nothing unless playing, so onDestroy can call it after the user has already stopped the
     * video.
     */
    protected void stopPlay() {
        if (playing) {
            player.StopAV();
            playing = false;
        }
    }

    /**
     * A null talkback means no session is open. Only then is NetClient re-pointed at the device
     * and a new session started.
     */
    protected void startTalk() {
        if (talkback == null) {
            NetClient.SetDirSvr(nvrInfo.getNvrIp(), nvrInfo.getNvrAccount(), 6605, 0);
            talkback = new Talkback();
            talkback.startTalkback(nvrInfo.getNvrAccount(), 0);
        }
    }

    /**
     * Clearing the field lets a later startTalk open a fresh session.
     */
    protected void stopTalk() {
        if (talkback != null) {
            talkback.stopTalkback();
            talkback = null;
        }
    }
}
