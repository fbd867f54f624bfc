// Stand-in for FTB Chunks' FTBChunksExpectedImpl.
package dev.ftb.mods.ftbchunks.neoforge;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public class FTBChunksExpectedImpl {

    /**
     * Does nothing here, unlike FTB Chunks, which force-loads the chunk.
     */
    public static void addChunkToForceLoaded(ServerLevel level, String modId, UUID owner, int chunkX, int chunkZ, boolean add) {}
}
