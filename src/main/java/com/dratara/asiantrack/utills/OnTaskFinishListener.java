package com.dratara.asiantrack.utills;

import com.dratara.asiantrack.model.ServiceResponse;

/** Takes a server task's response, on the main thread. */
public interface OnTaskFinishListener {

    void onTaskFinish(ServiceResponse serviceResponse);
}
