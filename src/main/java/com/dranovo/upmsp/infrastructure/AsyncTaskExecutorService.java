/*
 * Subclasses put their work in doInBackground and may override the pre and post hooks. execute
 * calls onPreExecute on the caller's thread, runs doInBackground on a one-thread executor, then
 * posts the result to the main looper for onPostExecute.
 */
package com.dranovo.upmsp.infrastructure;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on its own thread and hands the result to onPostExecute on the main thread.
 */
public abstract class AsyncTaskExecutorService<Params, Progress, Result> {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    public void execute() {
        onPreExecute();
        executor.execute(() -> {
            // Subclasses always receive null as params.
            Result result = doInBackground(null);
            handler.post(() -> onPostExecute(result));
        });
        // shutdown lets the queued task finish but rejects later ones, so each instance can run
        // execute only once.
        executor.shutdown();
    }
}
