/*
 * Drives the mod through ExampleServer to check its two ticket controllers and its mixin wiring.
 * Mirror tests create tickets in two ways, through FTB Chunks force-load calls or by calling the
 * controller directly, and claim chunks in the ClaimedChunkManagerImpl singleton. They then run
 * ExampleServer.restart, which lets each controller's validation callback prune its tickets. The
 * tracking test checks that the view MixinSubLevelTrackingSystem returns hides FAKE_TRACKING_UUID
 * while additions and removals still reach the sub-level's own set. Fields are rebuilt for each
 * test, but the claim manager instance is static, so the restore test clears it when it ends.
 */
package com.cytevia.create_aeronautics_ftb_chunks;

import static com.cytevia.create_aeronautics_ftb_chunks.ContraptionForceLoadManager.FAKE_TRACKING_UUID;
import static org.junit.jupiter.api.Assertions.*;

import dev.ftb.mods.ftbchunks.data.*;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import example.ExampleServer;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.world.chunk.TicketController;

import org.junit.jupiter.api.Test;

class ModJobsTest {
    private final ServerLevel level = new ServerLevel(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));
    private final ClaimedChunkManagerImpl claims = new ClaimedChunkManagerImpl();
    private final List<TicketController> controllers = ExampleServer.start();
    private final UUID owner = new UUID(0, 1);

    @Test
    void startRegistersBothControllersAndMixins() throws Exception {
        // Registration order fixes the indices used below: 0 is the FTB Chunks mirror controller
        // and 1 is the physical sub-level controller.
        assertEquals("[create_aeronautics_ftb_chunks:ftb_chunks_mirror, create_aeronautics_ftb_chunks:physical_sublevel]",
            controllers.stream().map(TicketController::id).toList().toString());
        // Both mixins must be listed in the config that the mod metadata names, or Mixin would
        // apply neither handler.
        assertTrue(resource("create_aeronautics_ftb_chunks.mixins.json").contains("[\"MixinFTBChunksExpectedImpl\", \"MixinSubLevelTrackingSystem\"]"));
        assertTrue(resource("META-INF/neoforge.mods.toml").contains("config = \"create_aeronautics_ftb_chunks.mixins.json\""));
    }

    @Test
    void mirrorFollowsOnlyFtbChunksForceLoads() throws Exception {
        ExampleServer.forceLoad(level, "othermod", owner, 1, 0, true);
        // A force load from any mod id other than ftbchunks leaves the mirror controller with no
        // owner entry at all.
        assertTrue(level.tickets(controllers.get(0).id()).isEmpty());
        ExampleServer.forceLoad(level, "ftbchunks", owner, 1, 0, true);
        // ChunkPos.asLong(1, 0) is 1L, so the FTB Chunks load of chunk (1, 0) became exactly one
        // ticking mirror ticket for the owner.
        assertEquals(Set.of(1L), ticking(0, owner));
        ExampleServer.forceLoad(level, "ftbchunks", owner, 1, 0, false);
        assertEquals(Set.of(), ticking(0, owner));
    }

    @Test
    void restoreKeepsOnlyMirrorTicketsWhoseClaimsStillQualify() {
        ChunkTeamDataImpl team = new ChunkTeamDataImpl(owner, List::of, true);
        ChunkTeamDataImpl online = new ChunkTeamDataImpl(new UUID(0, 2), () -> List.of(new ServerPlayer()), false);
        ChunkTeamDataImpl offline = new ChunkTeamDataImpl(new UUID(0, 3), List::of, false);
        ClaimedChunkManagerImpl.setInstance(claims);
        mirror(team, 1, team, true);
        controllers.get(0).forceChunk(level, owner, 1, 0, true, false);
        mirror(online, 2, online, true);
        mirror(offline, 3, offline, true);
        controllers.get(0).forceChunk(level, owner, 4, 0, true, true);
        mirror(team, 5, online, true);
        mirror(online, 6, online, false);
        // Expected outcome per chunk: 1 is kept, since it is the owner's own force-loaded claim
        // and offline loading is allowed; 2 is kept because its team has a member online; 3 is
        // dropped because no one is online and offline loading is off; 4 is dropped because it has
        // no claim; 5 is dropped because another team claims it; 6 is dropped because its claim is
        // not force-loaded; the non-ticking ticket on chunk 1 is dropped too.
        ExampleServer.restart(level, controllers);
        assertEquals(Set.of(1L), ticking(0, owner));
        assertEquals(Set.of(), level.tickets(controllers.get(0).id()).get(owner).nonTicking());
        assertEquals(Set.of(2L), ticking(0, online.getTeamId()));
        assertEquals(Set.of(), ticking(0, offline.getTeamId()));
        // Without a claim manager instance, the next restart drops chunk 1 as well; clearing the
        // instance also keeps it from reaching other tests.
        ClaimedChunkManagerImpl.setInstance(null);
        ExampleServer.restart(level, controllers);
        assertEquals(Set.of(), ticking(0, owner));
    }

    @Test
    void physicalTicketIsHeldUnderSubLevelUntilRestore() {
        // Calling setPhysicalChunkForced with true adds a ticking ticket on the physical
        // controller, and calling it with false removes that ticket.
        ForceLoadTicketManager.setPhysicalChunkForced(level, owner, 1, 0, true);
        assertEquals(Set.of(1L), ticking(1, owner));
        ForceLoadTicketManager.setPhysicalChunkForced(level, owner, 1, 0, false);
        assertEquals(Set.of(), ticking(1, owner));
        ForceLoadTicketManager.setPhysicalChunkForced(level, owner, 1, 0, true);
        controllers.get(1).forceChunk(level, owner, 2, 0, true, false);
        // Restart clears every physical ticket: the ticking one from setPhysicalChunkForced and
        // the non-ticking one added directly.
        ExampleServer.restart(level, controllers);
        assertEquals(Set.of(), ticking(1, owner));
        assertEquals(Set.of(), level.tickets(controllers.get(1).id()).get(owner).nonTicking());
    }

    @Test
    void trackingViewHidesFakeUuidFromSablesTick() throws Exception {
        // The backing set holds only the fake UUID, so the view starts empty.
        ServerSubLevel subLevel = new ServerSubLevel(new HashSet<>(Set.of(FAKE_TRACKING_UUID)));
        Collection<UUID> view = ExampleServer.trackingView(subLevel);
        assertTrue(view.isEmpty());
        // Additions go through to the backing set, as the final assertion shows.
        view.add(owner);
        assertEquals(List.of(owner), List.copyOf(view));
        assertTrue(view.size() == 1 && !view.contains(FAKE_TRACKING_UUID));
        view.add(new UUID(0, 2));
        // Removal through the iterator also reaches the backing set: UUID (0, 2) is dropped while
        // the hidden fake UUID stays.
        for (Iterator<UUID> players = view.iterator(); players.hasNext();) {
            if (!players.next().equals(owner)) players.remove();
        }
        Iterator<UUID> peeked = view.iterator();
        peeked.next();
        peeked.hasNext();
        // After next() and then hasNext(), remove() is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, peeked::remove);
        assertEquals(Set.of(owner, FAKE_TRACKING_UUID), subLevel.getTrackingPlayers());
    }

    /**
     * Claims chunk (chunkX, 0) for the claimant with the given force-load flag, then adds a
     * ticking mirror ticket owned by ticketOwner's team id; the two teams differ only for chunk 5.
     */
    private void mirror(ChunkTeamDataImpl ticketOwner, int chunkX, ChunkTeamDataImpl claimant, boolean forceLoaded) {
        claims.claim(new ChunkDimPos(level.dimension(), chunkX, 0), new ClaimedChunkImpl(claimant, forceLoaded));
        controllers.get(0).forceChunk(level, ticketOwner.getTeamId(), chunkX, 0, true, true);
    }

    /**
     * Returns the ticking chunk keys that the controller at this index holds for the owner.
     */
    private Set<Long> ticking(int controller, UUID ticketOwner) {
        return level.tickets(controllers.get(controller).id()).get(ticketOwner).ticking();
    }

    /**
     * Reads a classpath resource as text, decoded with the platform default charset.
     */
    private String resource(String name) throws Exception {
        return new String(getClass().getResourceAsStream("/" + name).readAllBytes());
    }
}
