// Stand-in for Minecraft's Item: a name and its data components.
package net.minecraft;

import java.util.List;

public class class_1792 {
    final List<Object> components;
    private final String name;

    public class_1792(String name, Object... components) {
        this.name = name;
        this.components = List.of(components);
    }

    @Override
    public String toString() {
        return name;
    }
}
