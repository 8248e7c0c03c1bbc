// Stand-in for the game's texture manager: the registered textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {

    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    /**
     * Unknown ids give null here, whereas the game's manager loads them.
     */
    public class_1044 method_4619(class_2960 id) {
        return textures.get(id);
    }

    // Releasing a texture closes it.
    public void method_4615(class_2960 id) {
        class_1044 texture = textures.remove(id);
        if (texture != null) {
            texture.close();
        }
    }
}
