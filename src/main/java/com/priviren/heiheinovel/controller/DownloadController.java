/*
 * Queues book downloads and runs them one at a time. Tasks arrive as HDownloadInfo events. addTask
 * marks each one waiting, and startNext picks the first waiting task when none is current.
 * fetchNext then loads its chapters in order, each save triggering the next request. end records
 * finished or failed and moves to the next task. A bound client can read the shared task list,
 * change a task's status, and register a callback that runs after every change.
 */
package com.priviren.heiheinovel.controller;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HChapterInfo;
import com.priviren.heiheinovel.model.HDownloadEvent;
import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.model.HNetManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.EventBus;
import utils.BookCache;

/**
 * Download service. Each HDownloadInfo posted on the EventBus becomes a task; one task at a time
 * fetches its chapters one after another and saves them through HBookRepository. Task status:
 * 1 loading, 2 waiting, 3 paused, 4 failed, 5 finished. HMainActivity starts it, HDownloadActivity
 * binds it.
 */
public class DownloadController extends BaseController {

    /**
     * Holds every task for the service's lifetime, including finished and failed ones. The binder
     * hands out this same list, and list order is queue order.
     */
    private final List<HDownloadInfo> tasks = new ArrayList<>();
    private Disposable subscription;
    /**
     * The in-flight chapter request. Disposing it stops the callbacks that would save and
     * continue.
     */
    private Disposable request;
    /**
     * The task being loaded, or null when idle. startNext starts nothing while it is set, which
     * keeps downloads to one at a time.
     */
    private HDownloadInfo current;
    private Runnable onChange;

    @Override
    public void onCreate() {
        super.onCreate();
        subscription = EventBus.getDefault().toObservable(HDownloadInfo.class).subscribe(this::addTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TaskBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        onChange = null;
        // Returning false means onRebind is not called. Each new bind gets a fresh TaskBinder and
        // must set its callback again.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.dispose();
        if (request != null) {
            request.dispose();
        }
    }

    private void addTask(HDownloadInfo info) {
        for (HDownloadInfo task : tasks) {
            // Duplicates are matched by task name against every task, even finished or failed
            // ones.
            if (task.getTaskName().equals(info.getTaskName())) {
                post("《" + info.getTaskName() + "》已在下载列表中");
                return;
            }
        }
        info.setStatus(2);
        tasks.add(info);
        post("《" + info.getTaskName() + "》已加入下载队列");
        changed();
        startNext();
    }

    /** Starts the first waiting task when none is loading. */
    private void startNext() {
        if (current != null) {
            return;
        }
        for (HDownloadInfo task : tasks) {
            if (task.getStatus() == 2) {
                current = task;
                task.setStatus(1);
                changed();
                fetchNext();
                return;
            }
        }
    }

    /** Fetches the current chapter, or finishes the task after the last one. */
    private void fetchNext() {
        HDownloadInfo task = current;
        // Chapters start from the task's saved index, so a paused or failed task resumes where it
        // stopped. For example, with 10 chapters and index 10 the task finishes.
        if (task.getCurrentChapter() >= task.getBookChapters().size()) {
            end(task, 5, "《" + task.getTaskName() + "》下载完成");
            return;
        }
        HChapterInfo chapter = task.getBookChapters().get(task.getCurrentChapter());
        request = HNetManager.getInstance().getChapterContent(task.getBookId(), chapter.getLink(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    HBookRepository.getInstance().saveChapterInfo(task.getBookId(), chapter.getTitle(), detail.getBody());
                    // Size grows by the saved file's length for each chapter.
                    task.setSize(task.getSize() + BookCache.getChapterFile(task.getBookId(), chapter.getTitle()).length());
                    task.setCurrentChapter(task.getCurrentChapter() + 1);
                    changed();
                    // The next request starts only from this callback, so at most one chapter
                    // request is in flight.
                    fetchNext();
                }, e -> end(task, 4, "《" + task.getTaskName() + "》下载失败"));
    }

    private void end(HDownloadInfo task, int status, String message) {
        // current is cleared before startNext runs, which is what lets the next waiting task
        // start.
        current = null;
        task.setStatus(status);
        post(message);
        changed();
        startNext();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    private void post(String message) {
        EventBus.getDefault().post(new HDownloadEvent(message));
    }

    private class TaskBinder extends Binder implements TaskControl {
        @Override
        public List<HDownloadInfo> getTaskList() {
            return tasks;
        }

        @Override
        public void setTaskStatus(String taskName, int status) {
            for (HDownloadInfo task : tasks) {
                if (task.getTaskName().equals(taskName)) {
                    if (task == current) {
                        // Disposing the request drops the chapter being fetched. Its index is
                        // unchanged, so a later restart fetches it again.
                        request.dispose();
                        current = null;
                    }
                    // Setting a task to 2 requeues it. startNext may start it, or an earlier
                    // waiting task, straight away if nothing is loading.
                    task.setStatus(status);
                    changed();
                    startNext();
                    return;
                }
            }
        }

        @Override
        public void setOnTaskChange(Runnable onChange) {
            DownloadController.this.onChange = onChange;
        }
    }
}
