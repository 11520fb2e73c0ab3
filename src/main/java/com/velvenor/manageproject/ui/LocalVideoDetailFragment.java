/*
 * Plays a local video file through VMSNetSDK on a SurfaceView, with play and sound toggles, a seek
 * bar, elapsed and total time labels and a button that captures a frame into the picture
 * directory. SDK callbacks and a one-second Timer send message codes to the handler, which updates
 * the views: 100 shows a failure toast, 101 marks a start, 102 marks the end and 1007 refreshes
 * progress. The playing flag decides whether the play toggle restarts the video or pauses and
 * resumes it. Surface callbacks attach and detach the holder, and onDestroy stops the video and
 * the timer.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.sdk.VMSNetSDK;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;
import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LocalVideoDetailFragment extends BaseFragment
  implements SurfaceHolder.Callback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener
{

  protected CheckBox audioCheckBox;

  protected Button captureButton;

  protected TextView currentTimeText;

  /**
   * The no-arg Handler uses the Looper of the thread that creates the fragment; timer and SDK
   * callbacks send messages here so view updates run on that thread.
   */
  @SuppressLint({"HandlerLeak"})
  Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      // Cleared for every message; only code 102 sets it back to true, so after a start or a
      // progress tick the toggle pauses and resumes instead of restarting.
      LocalVideoDetailFragment.this.playing = false;
      if (msg.what == 100)
      {
        if (msg.obj instanceof String)
          ToastUtil.showToast((String)msg.obj);
      }
      else if (msg.what == 1007)
        LocalVideoDetailFragment.this.updateProgress();
      else if (msg.what == 101)
      {
        LocalVideoDetailFragment.this.playCheckBox.setText("暂停");
        // Sound is switched on at each start, and the sound label changes only if the SDK reports
        // success.
        if (VMSNetSDK.getInstance().setLocalAudio(true))
          LocalVideoDetailFragment.this.audioCheckBox.setText("关闭声音");
      }
      else if (msg.what == 102)
      {
        LocalVideoDetailFragment.this.playing = true;
        LocalVideoDetailFragment.this.playCheckBox.setText("播放");
        if (VMSNetSDK.getInstance().setLocalAudio(true))
          LocalVideoDetailFragment.this.audioCheckBox.setText("关闭声音");
      }
    }
  };
  // True until playback has started and again once it has finished; the play toggle then restarts the video.
  private boolean playing = true;

  protected CheckBox playCheckBox;

  protected SurfaceView surfaceView;

  protected TextView totalTimeText;
  private Timer timer = null;

  protected SeekBar progressBar;

  private TimerTask timerTask = null;
  private File videoFile;

  protected void playVideo()
  {
    // Posting to the surface view queues the SDK call on the UI thread, after the view is
    // attached.
    this.surfaceView.post(new Runnable()
    {
      @Override
      public void run()
      {
        VMSNetSDK.getInstance().playLocalVideo(LocalVideoDetailFragment.this.videoFile.getAbsolutePath(), LocalVideoDetailFragment.this.surfaceView, new OnVMSNetSDKBusiness()
        {
          @Override
          public void onFailure()
          {
            Message message = LocalVideoDetailFragment.this.handler.obtainMessage();
            message.what = 100;
            message.obj = "播放失败";
            LocalVideoDetailFragment.this.handler.sendMessage(message);
          }

          @Override
          public void onStatusCallback(int status)
          {
            // Status 256 is the only status handled: it sends 102 and stops the progress timer.
            if (status == 256)
            {
              Message message = LocalVideoDetailFragment.this.handler.obtainMessage();
              message.what = 102;
              LocalVideoDetailFragment.this.handler.sendMessage(message);
              LocalVideoDetailFragment.this.stopTimer();
            }
          }

          @Override
          public void onSuccess(Object obj)
          {
            Message message = LocalVideoDetailFragment.this.handler.obtainMessage();
            message.what = 101;
            LocalVideoDetailFragment.this.handler.sendMessage(message);
            // Progress ticks begin only once the SDK reports a successful start.
            LocalVideoDetailFragment.this.startTimer();
          }
        });
      }
    });
  }

  private String formatTime(long totalSeconds)
  {
    // Splits a second count into hours, minutes and seconds; 3725 gives 1, 2 and 5, formatted as
    // 01:02:05.
    int hours = (int)(totalSeconds / 3600L);
    int minutes = (int)(totalSeconds % 3600L / 60L);
    int seconds = (int)(totalSeconds % 60L);
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
  }

  private void updateProgress()
  {
    long playedTime = VMSNetSDK.getInstance().getLocalPlayedTime();
    long totalTime = VMSNetSDK.getInstance().getLocalTotalTime();
    // A played time of -1 skips the bar update; otherwise the bar gets the played share as a
    // percent, e.g. 30 of 120 seconds gives 25. The time label is refreshed either way.
    if (playedTime != -1L)
      this.progressBar.setProgress((int)(100.0D * (playedTime / (1.0D * totalTime))));
    this.currentTimeText.setText(formatTime(VMSNetSDK.getInstance().getLocalPlayedTime()));
  }

  // Shows the total duration and refreshes the progress once per second.
  private void startTimer()
  {
    // Posted so the total-time label is set on the UI thread, whichever thread calls startTimer.
    this.totalTimeText.post(new Runnable()
    {
      @Override
      public void run()
      {
        LocalVideoDetailFragment.this.totalTimeText.setText(LocalVideoDetailFragment.this.formatTime(VMSNetSDK.getInstance().getLocalTotalTime()));
      }
    });
    // Cancels any earlier timer first so repeated starts do not leave two tickers running.
    stopTimer();
    this.timer = new Timer();
    this.timerTask = new TimerTask()
    {
      @Override
      public void run()
      {
        LocalVideoDetailFragment.this.handler.sendEmptyMessage(1007);
      }
    };
    // First tick fires at once, then every 1000 ms.
    this.timer.schedule(this.timerTask, 0L, 1000L);
  }

  private void stopTimer()
  {
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
    if (this.timerTask != null)
    {
      this.timerTask.cancel();
      this.timerTask = null;
    }
  }

  @Override
  public void initData()
  {
    super.initData();
    // The video path arrives in the base params' remark field.
    this.videoFile = new File(this.mBaseParams.getRemark());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_local_video_detail, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    super.initView(view, savedInstanceState);
    setTitleCustom("视频播放");
    this.surfaceView = (SurfaceView)view.findViewById(R.id.sv_local_video);
    this.surfaceView.getHolder().addCallback(this);
    this.currentTimeText = (TextView)view.findViewById(R.id.tv_current_time);
    this.progressBar = (SeekBar)view.findViewById(R.id.sb_progress);
    this.progressBar.setOnSeekBarChangeListener(this);
    this.totalTimeText = (TextView)view.findViewById(R.id.tv_total_time);
    this.captureButton = (Button)view.findViewById(R.id.btn_local_capture);
    this.captureButton.setOnClickListener(this);
    this.playCheckBox = (CheckBox)view.findViewById(R.id.cb_play);
    this.playCheckBox.setOnCheckedChangeListener(this);
    this.audioCheckBox = (CheckBox)view.findViewById(R.id.cb_audio);
    this.audioCheckBox.setOnCheckedChangeListener(this);
    // Playback starts as soon as the views are wired, without waiting for the user.
    playVideo();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (buttonView.getId() == R.id.cb_play)
    {
      // While playing is true, before a start or after the end, any toggle change restarts the
      // video; otherwise unchecked pauses and checked resumes, and the label changes only if the
      // SDK call succeeds.
      if (this.playing)
        playVideo();
      else if (!isChecked)
      {
        if (VMSNetSDK.getInstance().pauseLocalVideo())
          this.playCheckBox.setText("播放");
      }
      else if (VMSNetSDK.getInstance().resumeLocalVideo())
        this.playCheckBox.setText("暂停");
    }
    else if (buttonView.getId() == R.id.cb_audio)
    {
      // Unchecked mutes and checked unmutes; the label stays as it is if the SDK reports failure.
      if (!isChecked)
      {
        if (VMSNetSDK.getInstance().setLocalAudio(false))
          this.audioCheckBox.setText("开启声音");
      }
      else if (VMSNetSDK.getInstance().setLocalAudio(true))
        this.audioCheckBox.setText("关闭声音");
    }
  }

  @Override
  public void onClick(View view)
  {
    // The else belongs to the inner check, so capture runs only while the play box is checked; the
    // file name is the current time in milliseconds with a .jpg suffix, which the picture list
    // picks up.
    if (view.getId() == R.id.btn_local_capture)
      if (!this.playCheckBox.isChecked())
        ToastUtil.showToast("请点击播放");
    else
      switch (VMSNetSDK.getInstance().localCapture(FileUtils.getPictureDirPath().getAbsolutePath(), "Picture" + System.currentTimeMillis() + ".jpg"))
      {
      // Result codes not listed give no feedback.
      default:
        break;
      case 1008:
        ToastUtil.showToastById(R.string.capture_fail);
        break;
      case 1009:
        ToastUtil.showToastById(R.string.capture_success);
        break;
      case 1005:
        ToastUtil.showToastById(R.string.sd_card_unusable);
        break;
      case 1006:
        ToastUtil.showToastById(R.string.sd_card_not_enough);
      }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Stops SDK playback and cancels the timer so no further progress ticks are scheduled.
    VMSNetSDK.getInstance().stopLocalVideo();
    stopTimer();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    // Seeks by fraction of the whole video, reading progress as a percent the way updateProgress
    // writes it; 40 becomes 0.4.
    VMSNetSDK.getInstance().setLocalCurrentFrame(seekBar.getProgress() / 100.0D);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    // A new surface is handed to the SDK and playback resumes; surfaceDestroyed does the reverse,
    // detaching the holder and pausing.
    VMSNetSDK.getInstance().setLocalVideoHolder(holder);
    VMSNetSDK.getInstance().resumeLocalVideo();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    VMSNetSDK.getInstance().setLocalVideoHolder(null);
    VMSNetSDK.getInstance().pauseLocalVideo();
  }
}
