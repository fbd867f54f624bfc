// Stand-in for FTB Chunks' ClaimedChunkManagerImpl.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import java.util.*;

public class ClaimedChunkManagerImpl {
    private static ClaimedChunkManagerImpl instance;
    private final Map<ChunkDimPos, ClaimedChunkImpl> claims = new HashMap<>();

    public static ClaimedChunkManagerImpl getInstance() {
        return instance;
    }

    public static void setInstance(ClaimedChunkManagerImpl manager) {
        instance = manager;
    }

    public void claim(ChunkDimPos pos, ClaimedChunkImpl chunk) {
        claims.put(pos, chunk);
    }

    public ClaimedChunkImpl getChunk(ChunkDimPos pos) {
        return claims.get(pos);
    }
}
