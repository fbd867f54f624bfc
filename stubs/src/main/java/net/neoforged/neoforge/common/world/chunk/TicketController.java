// Stand-in for NeoForge's TicketController.
package net.neoforged.neoforge.common.world.chunk;

import it.unimi.dsi.fastutil.longs.*;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public record TicketController(ResourceLocation id, LoadingValidationCallback callback) {

    /**
     * Only records the ticket in a map, unlike NeoForge, which also loads the chunk.
     */
    public boolean forceChunk(ServerLevel level, UUID owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        TicketSet set = level.tickets(id).computeIfAbsent(owner, o -> new TicketSet(new LongOpenHashSet(), new LongOpenHashSet()));
        LongSet chunks = ticking ? set.ticking() : set.nonTicking();
        long chunk = ChunkPos.asLong(chunkX, chunkZ);
        return add ? chunks.add(chunk) : chunks.remove(chunk);
    }
}
