/*
 * Records microphone audio to a file and reports the outcome through a RecorderListener. start
 * gets a timestamped file from FileUtil, sets up a MediaRecorder for AAC in an MPEG-4 container
 * and begins recording. complete then routes to stop, which reports the elapsed time, or to
 * cancel, which deletes the file. destroy only releases the recorder. getData, getFilePath and
 * getTimeInterval read back the last file path and duration, so they are meant for after stop.
 */
package com.obvavex.base.components;

import android.media.MediaRecorder;
import android.util.Log;

import com.obvavex.base.util.CommUtil;
import com.obvavex.base.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecorderUtil {

    private static final String TAG = "RecorderUtil";


    /**
     * Set true only after a successful start; stop, cancel and destroy set it back to false.
     */
    public boolean isRecording = false;
    private long startTime;
    private MediaRecorder mRecorder = null;
    private long timeInterval;// 录音时间
    private RecorderListener listener;
    /**
     * Set on each start and never cleared, so it keeps the last path even after cancel deletes
     * that file.
     */
    private String mFilePath = null;

    /**
     * 监听录音状况
     */
    public interface RecorderListener {
        void onStart(String mFilePath);

        void onSuccess(long time,String mFilePath);

        void onFail();
        void onCancel();
    }

    /**
     * The listener may be null; every callback is null-checked before it is called.
     */
    public RecorderUtil(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音
     */
    public void start() {
        File file = FileUtil.INSTANCE.getFile("tempAudio_"+System.currentTimeMillis()+ ".mp3", "audio",false);
        // When no file can be obtained, start returns without touching the current recorder and
        // without any callback.
        if (file == null)
            return;
        mFilePath = file.getAbsolutePath();

        // A recorder still marked as recording is released before the new one replaces it; the
        // abandoned recording gets no callback.
        if (isRecording && mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // startTime is taken before prepare, so the reported duration includes the time spent
        // preparing and starting.
        startTime = System.currentTimeMillis();
        try {
            mRecorder.prepare();
            mRecorder.start();
            // isRecording turns true only after start() succeeds. On failure, onFail is called, the
            // recorder is released and isRecording keeps its old value.
            isRecording = true;
            if (listener != null){
                listener.onStart(mFilePath);
            }
        } catch (Exception e) {
            CommUtil.INSTANCE.logE(TAG, "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            if (listener != null){
                listener.onFail();
            }
        }
    }

    public void complete(boolean isCancel){
        if (isCancel){
            cancel();
        }else {
            stop();
        }
    }

    public void stop(){
        if (mFilePath == null)
            return;
        long current = System.currentTimeMillis();
        // Wall-clock milliseconds since start. For example, 2999 ms is stored here and
        // getTimeInterval reports 2 seconds.
        timeInterval = current - startTime;
        try {
            // onSuccess runs before release. If stop throws, onFail is sent and mRecorder and
            // isRecording keep their values until cancel or destroy releases the recorder.
            mRecorder.stop();
            if (listener != null) {
                listener.onSuccess(timeInterval,mFilePath);
            }
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        } catch (Exception e) {
            CommUtil.INSTANCE.logE(TAG, "release() failed");
            if (listener != null){
                listener.onFail();
            }
        }
    }

    public void destroy() {
        try {
            if (this.mRecorder != null) {
                this.mRecorder.release();
                this.mRecorder = null;
                this.isRecording = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取消录音
     */
    public synchronized void cancel() {
        // With no recorder this only clears isRecording, so a second cancel sends no further
        // onCancel.
        if (this.mRecorder != null) {
            try {
                mRecorder.release();
                mRecorder = null;
                // The file is deleted after the recorder is released.
                if (mFilePath != null) {
                    File file = new File(mFilePath);
                    file.delete();
                }
                if (listener != null){
                    listener.onCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null){
                    listener.onFail();
                }
            }
        }
        isRecording = false;
    }


    /**
     * 获取录音音频
     *
     * @return 录音数据
     */
    public byte[] getData() {
        if (mFilePath == null)
            return null;
        try {
            return readFile(new File(mFilePath));
        } catch (IOException e) {
            Log.e(TAG, "read file error" + e);
            return null;
        }
    }

    /**
     * 获取录音文件
     * @return 录音的文件路径
     */
    public String getFilePath(){
        return this.mFilePath;
    }

    //获取音频时长，单位秒
    public long getTimeInterval(){
        return timeInterval / 1000;
    }

    private static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            int length = (int) longlength;
            // Files of 2^31 bytes or more change value when cast to int, and are rejected before a
            // byte array is allocated.
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            f.readFully(data);
            return data;
        } finally {
            // Closing in finally releases the file handle whether or not readFully succeeds.
            f.close();
        }
    }
}
