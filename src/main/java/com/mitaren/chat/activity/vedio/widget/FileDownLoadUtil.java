/*
 * Downloads files from URLs into a cache directory through a bounded worker pool fed by a task
 * queue. init starts a looper thread whose handler, on each message, takes one queued task and
 * hands it to a fixed thread pool, then blocks on a semaphore sized to the thread count, so
 * dispatch stalls while every worker is busy. addTask queues the runnable and posts one message,
 * and each finished task returns a permit. Downloads are written under a temporary name and
 * renamed when complete. addTask relies on the queue and handler that init creates, so init must
 * run on the singleton before downLoadFile.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class FileDownLoadUtil {

    private static final int DEAFULT_THREAD_COUNT = 5;
    private static FileDownLoadUtil mInstance;
    private LinkedList<Runnable> mTaskQueue;
    private ExecutorService mThreadPool;
    private Type mType = Type.LIFO;
    private Thread mPoolThread;
    private Handler mPoolThreadHandler;
    /**
     * Starts at zero so addTask can wait until the looper thread has created mPoolThreadHandler;
     * the looper thread releases it once.
     */
    private Semaphore mSemaphorePoolThreadHandler = new Semaphore(0);
    /**
     * Holds threadCount permits: the handler takes one per dispatched task and each task gives one
     * back when it ends.
     */
    private Semaphore mSemaphoreThreadPool;
    private Context mContext;
    private String NET_IMAGE_CACHE_PATH = null;


    public enum Type {FIFO, LIFO}

    public void init(Context context, int threadCount, Type type,String mNetCacheDir){
        mContext = context;
        mType = type;
        NET_IMAGE_CACHE_PATH = mNetCacheDir;

        mPoolThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mPoolThreadHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        Runnable runnable = getTask();
                        if(runnable != null){
                            mThreadPool.execute(runnable);
                            try {
                                // Acquiring after execute means that with 5 threads the sixth
                                // message blocks the looper until some download finishes.
                                mSemaphoreThreadPool.acquire();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                mSemaphorePoolThreadHandler.release();
                Looper.loop();
            }
        };
        mPoolThread.start();

        mThreadPool = Executors.newFixedThreadPool(threadCount);
        mTaskQueue = new LinkedList<>();
        mSemaphoreThreadPool = new Semaphore(threadCount);


    }

    public static FileDownLoadUtil getInstance() {
        if(mInstance == null){
            synchronized (FileDownLoadUtil.class){
                if(mInstance == null){
                    mInstance = new FileDownLoadUtil();
                }
            }
        }
        return mInstance;
    }

    public void downLoadFile(final String path){
        addTask(new Runnable() {
            @Override
            public void run() {

                // The directory string is joined without a separator, so it must supply one. For
                // ".../clip.mp4" this gives cache + "clip." and cache + "clip.download"; replace
                // drops every "mp4" in the name.
                String filePath = NET_IMAGE_CACHE_PATH + path.substring(path.lastIndexOf("/")+1).replace("mp4","");
                String tempPath = NET_IMAGE_CACHE_PATH + path.substring(path.lastIndexOf("/")+1).replace("mp4","") + "download";
                downLoadFile(path, tempPath, filePath);
                // Runs whether or not the download worked, because downLoadFile catches its own
                // exceptions, so permits are not lost on failure.
                mSemaphoreThreadPool.release();
            }

        });
    }


    public void downLoadFile(String urlString,String tempPath,String filePath){
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection urlConnection = null;
        boolean isFinished = true;
        try{
            File cacheFile = new File(NET_IMAGE_CACHE_PATH);
            if(!cacheFile.exists()){
                cacheFile.mkdirs();
            }

            File file = new File(tempPath);
            if(!file.exists()){
                file.createNewFile();
            }

            // 已经下载的内容大小
            long downloadlength = file.length();

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            input = urlConnection.getInputStream();
            output = new FileOutputStream(file);

            byte[] bytes = new byte[1024*1024];
            int count = 0;
            // Connectivity is checked before each read of up to 1 MiB. End of stream renames the
            // temporary file to its final name, and a lost connection leaves isFinished false.
            while(true){
                if(!isNetConnect()){
                    isFinished = false;
                    break;
                }
                if((count=input.read(bytes)) == -1){
                    boolean temp = file.renameTo(new File(filePath));
                    break;
                }
                output.write(bytes, 0, count);
            }
            input.close();
            input = null;
            output.close();
            output = null;


        }catch (Exception e){
            isFinished = false;
            e.printStackTrace();
        }finally {
            // A partial temporary file is deleted after a disconnect or an exception, so the next
            // request starts with no leftover file.
            if(!isFinished){
                File file = new File(tempPath);
                if(file.exists()){
                    file.delete();
                }
            }

        }
    }


    /**
     * Returns false on any exception, including the null that getActiveNetworkInfo gives when
     * there is no active network.
     */
    protected boolean isNetConnect(){
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) mContext.getSystemService
                            (Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            return netWorkInfo.isConnected();
        }catch (Exception e){
            return false;
        }
    }


    /**
     * Runs on the looper thread while addTask runs on the caller's, so both take this object's lock
     * around the queue.
     */
    private synchronized Runnable getTask() {
        // Under FIFO the oldest request starts first; under LIFO the most recent one does.
        if(mType == Type.FIFO){
            return mTaskQueue.removeFirst();
        }else if(mType == Type.LIFO){
            if(mTaskQueue!=null)
                if(mTaskQueue.size()>0){
                    return mTaskQueue.removeLast();
                }
            return null;
        }
        return null;
    }

    private void addTask(Runnable runnable) {
        synchronized (this) {
            mTaskQueue.add(runnable);
        }
        try {
            // The wait is skipped once the looper thread has assigned the handler.
            if(mPoolThreadHandler == null){
                mSemaphorePoolThreadHandler.acquire();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // handleMessage ignores the message contents and takes one task per message, so each
        // addTask produces exactly one dispatch attempt.
        mPoolThreadHandler.sendEmptyMessage(0x110);
    }

}
