package com.priviren.heiheinovel.controller;

import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.ui.BaseService;

import java.util.List;

/**
 * Abstract base for controllers. TaskControl is what a bound screen calls on the download service.
 */
public abstract class BaseController extends BaseService {

    public interface TaskControl {
        List<HDownloadInfo> getTaskList();

        /** Pauses (status 3) or resumes (status 2, waiting) the task with this name. */
        void setTaskStatus(String taskName, int status);

        /** Runs on the main thread whenever a task changes. */
        void setOnTaskChange(Runnable onChange);
    }
}
