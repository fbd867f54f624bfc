// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(long packed) {
        x = (int) packed;
        z = (int) (packed >>> 32);
    }

    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }
}
