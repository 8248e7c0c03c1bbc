// Stand-in for the game's client (MinecraftClient): one instance holding the level, the local player, the texture
// and resource managers, and the tasks queued for the host's frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_1937 field_1687;
    public class_1657 field_1724;
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = new class_3300();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    // Queues the task; it runs on the host's thread when the host's frame calls runTasks, never on the caller's.
    public void execute(Runnable task) {
        // On its own thread, the game's client runs the task at once; here it always waits for
        // runTasks.
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
