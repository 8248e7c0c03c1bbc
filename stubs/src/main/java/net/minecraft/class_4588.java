// Stand-in for the game's vertex consumer: records the vertices drawn (position through the pose, colour, uv).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {

    public static final class Vertex {
        public Vector3f position;
        public int color;
        public float u;
        public float v;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = pose.pose.transformPosition(new Vector3f(x, y, z));
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_39415(int color) {
        vertices.get(vertices.size() - 1).color = color;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        Vertex vertex = vertices.get(vertices.size() - 1);
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    /**
     * Overlay is dropped here, as are light and normal below, while the game's consumer writes all
     * three into the vertex.
     */
    public class_4588 method_22922(int overlay) {
        return this;
    }

    public class_4588 method_60803(int light) {
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        return this;
    }
}
