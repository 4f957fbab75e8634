package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.plugins.LoopedPlugin;

/**
 * A plug-in made of tasks: on start it creates the tasks of tasks() through its injector, registers on the
 * event bus those whose TaskDesc asks for it, and from then on runs its TaskManager once per loop cycle.
 */
public abstract class SquirePlugin extends LoopedPlugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    private final List<Task> registered = new ArrayList<>();

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    /** The task classes, in the order they are tried each cycle. */
    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void configure(Binder binder) {
        // Bind this plug-in's own manager, so injected tasks and code asking for a TaskManager get
        // the same instance the loop runs.
        binder.bind(TaskManager.class).toInstance(manager);
    }

    @Override
    public void startUp() {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks()) {
            // Each class must extend Task and carry TaskDesc. Otherwise the cast fails or
            // getAnnotation gives null and the next line throws.
            Task task = (Task) injector.getInstance(type);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
                // Only registered tasks are kept, so shutDown unregisters exactly those.
                registered.add(task);
            }
            tasks.add(task);
        }
        // The tasks are set before onStart, so a subclass's onStart sees them in place.
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    public void shutDown() {
        registered.forEach(eventBus::unregister);
        registered.clear();
        onStop();
    }

    @Override
    public int loop() {
        manager.runCycle();
        return 0;
    }
}
