// Stand-in for the game's level (World): its entities by id and its game time.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {

    private final Map<Integer, class_1297> entities = new HashMap<>();
    /**
     * Only set by hand here; the game ticks it.
     */
    public long time;

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public long method_8510() {
        return time;
    }
}
