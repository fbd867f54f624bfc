/*
 * Registers two NeoForge ticket controllers and forces or releases chunks through them: one
 * mirrors FTB Chunks force-loaded claims keyed by team owner, the other holds chunks for physical
 * sublevels keyed by sublevel UUID. Both setters do nothing until registerTicketController has run
 * from the registration event. When saved tickets are reloaded, each controller's validator prunes
 * them: the mirror keeps only ticking tickets whose chunk is still claimed by the same team and
 * still qualifies for loading, and the physical controller drops every saved ticket.
 */
package com.cytevia.create_aeronautics_ftb_chunks;

import dev.ftb.mods.ftbchunks.data.ClaimedChunkImpl;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.common.world.chunk.TicketHelper;

public final class ForceLoadTicketManager {
    private static TicketController ticketController;
    private static TicketController physicalTicketController;

    private ForceLoadTicketManager() {}

    public static void registerTicketController(RegisterTicketControllersEvent event) {
        ticketController = new TicketController(
            ResourceLocation.fromNamespaceAndPath("create_aeronautics_ftb_chunks", "ftb_chunks_mirror"),
            ForceLoadTicketManager::validateLoadedChunks
        );
        physicalTicketController = new TicketController(
            ResourceLocation.fromNamespaceAndPath("create_aeronautics_ftb_chunks", "physical_sublevel"),
            ForceLoadTicketManager::validatePhysicalChunks
        );
        event.register(ticketController);
        event.register(physicalTicketController);
    }

    public static void setChunkForced(ServerLevel level, UUID owner, int chunkX, int chunkZ, boolean add) {
        if (ticketController != null) {
            // The final true requests a ticking ticket, which is the only kind the validators
            // keep.
            ticketController.forceChunk(level, owner, chunkX, chunkZ, add, true);
        }
    }

    public static void setPhysicalChunkForced(ServerLevel level, UUID subLevelUUID, int chunkX, int chunkZ, boolean add) {
        if (physicalTicketController != null) {
            physicalTicketController.forceChunk(level, subLevelUUID, chunkX, chunkZ, add, true);
        }
    }

    private static void validateLoadedChunks(ServerLevel level, TicketHelper ticketHelper) {
        ClaimedChunkManagerImpl manager = ClaimedChunkManagerImpl.getInstance();

        ticketHelper.getEntityTickets().forEach((owner, chunks) -> {
            // Copied first so removing tickets does not alter the set being walked.
            Set<Long> nonTicking = new HashSet<>(chunks.nonTicking());
            nonTicking.forEach(chunk -> ticketHelper.removeTicket(owner, chunk, false));

            // Stale chunks are gathered and removed afterwards for the same reason.
            Set<Long> stale = new HashSet<>();
            chunks.ticking().forEach(chunk -> {
                // The long is a packed chunk position; when FTB Chunks has no manager instance
                // every ticket is treated as stale.
                ClaimedChunkImpl claimedChunk = manager == null ? null : manager.getChunk(new ChunkDimPos(level.dimension(), new ChunkPos(chunk)));
                if (claimedChunk == null || !claimedChunk.getTeamData().getTeamId().equals(owner) || !shouldKeepTicket(claimedChunk)) {
                    stale.add(chunk);
                }
            });

            stale.forEach(chunk -> ticketHelper.removeTicket(owner, chunk, true));
        });
    }

    /**
     * A force-loaded claim keeps its ticket if it is actually force-loaded or its team has at
     * least one member online; a force-loaded claim of an all-offline team that is not actually
     * force-loaded loses it.
     */
    private static boolean shouldKeepTicket(ClaimedChunkImpl chunk) {
        return chunk.isForceLoaded() && (chunk.isActuallyForceLoaded() || !chunk.getTeamData().getTeam().getOnlineMembers().isEmpty());
    }

    /**
     * Every saved physical ticket is dropped, so sublevel chunks stay loaded after a reload only
     * if setPhysicalChunkForced forces them again.
     */
    private static void validatePhysicalChunks(ServerLevel level, TicketHelper ticketHelper) {
        ticketHelper.getEntityTickets().forEach((owner, chunks) -> {
            Set<Long> nonTicking = new HashSet<>(chunks.nonTicking());
            nonTicking.forEach(chunk -> ticketHelper.removeTicket(owner, chunk, false));
            Set<Long> ticking = new HashSet<>(chunks.ticking());
            ticking.forEach(chunk -> ticketHelper.removeTicket(owner, chunk, true));
        });
    }
}
