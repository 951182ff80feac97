/*
 * Downloads files over HTTP into the cache folder, running one pool task per URL, and can resume a
 * partial download. downLoadFile marks the URL active in stateMap, stores its task in threadMap,
 * then queues it. downLoad appends to a "download"-suffixed partial file with a Range request and
 * posts percentages to the caller's Handler. It renames the partial file once the byte count
 * reaches the server-reported length. Setting a URL's state to false stops the read loop at the
 * next chunk, and the partial file stays for a later resume.
 */
package com.mitaren.chat.utils.fileutils;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkManager {
    private static OkManager instance;

    private Map<String, Boolean> stateMap = new ConcurrentHashMap<>();//保存下载的状态，如果标记为false，则表示暂停下载。
    private Map<String, Thread> threadMap = new ConcurrentHashMap<>(); //保存Thread对象，用于下载结束后将该线程移除
    /**
     * Evaluated when the instance is built, so the cache folder exists before any download runs.
     */
    private File rootFile = FileUtils.getRootFile();

    /**
     * Five fixed workers run the downloads, and up to 3000 more wait in the queue. Past that,
     * execute throws RejectedExecutionException under the default policy.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            5,//核心线程数
            5,//最大线程数
            50,
            TimeUnit.SECONDS,//上一个参数的时间单位
            new ArrayBlockingQueue<Runnable>(3000));//阻塞队列，先进先出。

    public static OkManager getInstance(){
        // Taking the class lock on every call means racing threads still create only one instance.
        synchronized(OkManager.class){
            if(instance == null){
                instance = new OkManager();
            }
        }
        return instance;
    }

    /**
     * 下载文件
     */
    public void downLoadFile(final String path, final DownLoad.IProgress progress, final Handler handler){
        // The pool only calls this object's run method and never starts it as a thread, so it acts
        // as a Runnable that can be removed from the queue by identity.
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                downLoad(path,progress,handler);
            }
        };
        // Both maps are filled before queuing, so the read loop finds true for this path. A
        // repeated path replaces the earlier entries.
        threadMap.put(path,thread);
        stateMap.put(path,true);
        executor.execute(thread);
    }

    /**
     * 开始下载
     */
    private void downLoad(final String path, final DownLoad.IProgress progress,final Handler handler){
        RandomAccessFile randomAccessFile = null;
        try {
            final String fileName = path.substring(path.lastIndexOf("/")+1);
            // For example, "a.mp4" is written as "a.download" and renamed to the finished name
            // when complete.
            File useFile = new File(rootFile,fileName.replace("mp4","")+"download");
            long useLength = 0;
            // A separate full request supplies the total length before the file is touched.
            long fileLength = getContentLength(path);
            if(!useFile.exists()){
                useFile.createNewFile();
            }else{
                // If the partial file already holds the reported length, the method returns
                // without a range request.
                useLength = useFile.length();
                if(useLength == fileLength){
                    return;
                }
            }
            // Mode "rwd" writes content synchronously, and seeking to the saved length appends
            // after the bytes kept from earlier runs.
            randomAccessFile = new RandomAccessFile(useFile,"rwd");
            randomAccessFile.seek(useLength);
            OkHttpClient okHttpClient = new OkHttpClient();
            // With 4096 of 10000 bytes on disk, the header reads "bytes=4096-10000".
            Request request = new Request.Builder()
                    .url(path)
                    .addHeader("Range", "bytes=" + useLength + "-" + fileLength)
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            InputStream inputStream = response.body().byteStream();
            // 通过长度构建字节
            byte[] bytes = new byte[1024];
            int len;
            // Starting from the saved bytes makes the percentage cover the whole file.
            long sum = useLength;
            // 开始下载的时间
            long times = System.currentTimeMillis();
            // A false state ends the loop, which is how a pause takes effect.
            while ((len = inputStream.read(bytes)) != -1 && stateMap.get(path)) {
                randomAccessFile.write(bytes, 0, len);// 写入数据
                sum += len;// 累加已下载的大小
                // The start time is never reset, so after the first second every chunk posts
                // progress.
                if (System.currentTimeMillis() - times > 1000) {
                    // 获取下载度数
                    final double ratio = sum / (fileLength * 1.0);

                    String ratios = new DecimalFormat("#0.00").format(ratio * 100) + "%";

                    Log.i("tag","=================="+ratios);

                    if(handler != null){
                        // Posting runs the callback on the Handler's Looper thread rather than the
                        // pool worker.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(progress != null){
                                    //这里是管道 传与界面的百分比
                                    progress.onProgress((int)(ratio * 100));
                                }
                            }
                        });
                    }
                }

                // Once all reported bytes are written, the bookkeeping is cleared and the file
                // gets the name that isDownLoadSuccess checks.
                if(sum == fileLength){
                    stateMap.remove(path);
                    executor.remove(threadMap.get(path));
                    threadMap.remove(path);
                    useFile.renameTo(FileUtils.getFinishFile(fileName));
                }
            }
            response.close();
        } catch (Exception e) {
            e.getMessage();
            // On failure the partial file stays, so a later call resumes from its length.
            stateMap.remove(path);
            executor.remove(threadMap.get(path));
            threadMap.remove(path);
        } finally {
            // Runs whether the loop finished, paused or failed.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public long getContentLength(String path) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(path)
                .build();
        Response response = okHttpClient.newCall(request).execute();
        // OkHttp returns -1 here when the server sends no length.
        long length = response.body().contentLength();
        response.close();
        return length;
    }
}
