// Stand-in for FTB Library's ChunkDimPos.
package dev.ftb.mods.ftblibrary.math;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.*;

public record ChunkDimPos(ResourceKey<Level> dimension, int x, int z) {

    public ChunkDimPos(ResourceKey<Level> dimension, ChunkPos pos) {
        this(dimension, pos.x, pos.z);
    }
}
