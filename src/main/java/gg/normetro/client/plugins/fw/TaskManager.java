package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

/** The tasks of one plug-in, in order: each cycle the first that acts is the current task. */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    public void setTasks(List<Task> tasks) {
        this.tasks.clear();
        // Copied in, so later changes to the caller's list never reach the manager.
        this.tasks.addAll(tasks);
    }

    /** Runs the tasks in order until one's run() returns true; its name becomes the current task, else none is. */
    public void runCycle() {
        // Reset first, so a cycle where no task acts reports no current task.
        currentTask = null;
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
                return;
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }
}
