/*
 * Schedules UpdaterJobService with JobScheduler under job id 0, requiring any network connection
 * and persisting across reboots. Below Android N it schedules a single run delayed by at least one
 * minute; from N on, it schedules a run that repeats with a one-minute period.
 */
package com.ralnoto.checker.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

public class JobUtil {
    public static void scheduleJob(Context context) {
        ComponentName serviceComponent = new ComponentName(context, UpdaterJobService.class);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Job id 0 is used in both branches, so scheduling again replaces any pending job with
            // that id.
            JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            //1 minute
            builder.setMinimumLatency(1000 * 60); // wait at least

            // Persisting a job needs the RECEIVE_BOOT_COMPLETED permission, or schedule throws.
            builder.setPersisted(true); // persist through boots
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            jobScheduler.schedule(builder.build());
        }
        else {
            JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            //1 minute
            builder.setPeriodic(1000 * 60);// interval between executions.

            builder.setPersisted(true); // persist through boots
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            jobScheduler.schedule(builder.build());
        }

    }
}
