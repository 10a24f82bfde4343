package com.lk.chatlibrary.customview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lk.chatlibrary.R;

import java.io.File;

/**
 * Input bar of the chat screen: text with a send button, a picture button, and a hold-to-talk
 * button that records AMR voice. Sliding the finger up more than 50 dp cancels the recording;
 * recordings shorter than one second are dropped.
 */
public class ChatBottomView extends LinearLayout {
    private Activity activity;
    private ChatViewCallBack callBack;
    private EditText input;
    private Button voiceSwitch;
    private Button talk;
    private Button send;
    private MediaRecorder recorder;
    private File recordFile;
    private boolean cancel;

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_bottom_view, this, true);
        input = findViewById(R.id.chat_bottom_input);
        voiceSwitch = findViewById(R.id.chat_bottom_voice);
        talk = findViewById(R.id.chat_bottom_talk);
        send = findViewById(R.id.chat_bottom_send);
        voiceSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = talk.getVisibility() != VISIBLE;
                talk.setVisibility(toVoice ? VISIBLE : GONE);
                input.setVisibility(toVoice ? GONE : VISIBLE);
                send.setVisibility(toVoice ? GONE : VISIBLE);
                voiceSwitch.setText(toVoice ? "键盘" : "语音");
                if (toVoice && activity != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (TextUtils.isEmpty(content.trim()) || callBack == null) {
                    return;
                }
                input.setText("");
                callBack.onSendText(content);
            }
        });
        findViewById(R.id.chat_bottom_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onSelectPic();
                }
            }
        });
        talk.setOnTouchListener(new OnTouchListener() {
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (callBack == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = event.getEventTime();
                        cancel = false;
                        callBack.onInputSoundTounch();
                        if (startRecord()) {
                            callBack.onRecordIng();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        cancel = event.getY() < -50 * getResources().getDisplayMetrics().density;
                        if (cancel) {
                            callBack.onInputSoundMoveToCancle();
                        } else {
                            callBack.onInputSoundMoveToGone();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float duration = (event.getEventTime() - downTime) / 1000f;
                        boolean recorded = stopRecord();
                        callBack.onInputSoundUp();
                        if (recorded && !cancel && event.getAction() == MotionEvent.ACTION_UP && duration >= 1) {
                            callBack.onSendRecord(recordFile.getAbsolutePath(), duration);
                        } else if (recordFile != null) {
                            recordFile.delete();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private boolean startRecord() {
        recordFile = new File(getContext().getCacheDir(), "chat_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            callBack.onRecordError(e);
            return false;
        }
    }

    private boolean stopRecord() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(ChatViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void onDestroy() {
        stopRecord();
    }

    public interface ChatViewCallBack {
        void onSendText(String content);

        void onSelectPic();

        void onSendRecord(String filePath, float duration);

        void onRecordIng();

        void onInputSoundMoveToGone();

        void onInputSoundMoveToCancle();

        void onInputSoundTounch();

        void onInputSoundUp();

        void onRecordError(Exception err);
    }
}
