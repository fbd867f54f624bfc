// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

/**
 * Concrete and built from a dimension alone, unlike Minecraft's abstract Level.
 */
public class Level {
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }
}
