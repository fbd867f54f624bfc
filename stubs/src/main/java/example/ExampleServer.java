// Example: plays the host's part for the mod.
package example;

import com.cytevia.create_aeronautics_ftb_chunks.*;
import com.cytevia.create_aeronautics_ftb_chunks.mixin.*;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.ftb.mods.ftbchunks.data.*;
import dev.ftb.mods.ftbchunks.neoforge.FTBChunksExpectedImpl;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.world.chunk.*;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ExampleServer {

    public static void main(String[] args) throws Exception {
        List<TicketController> controllers = start();
        ServerLevel level = new ServerLevel(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));
        ClaimedChunkManagerImpl claims = new ClaimedChunkManagerImpl();
        ClaimedChunkManagerImpl.setInstance(claims);
        // Team 1 may force-load offline; team 2 has nobody online.
        for (int team = 1; team <= 2; team++) {
            claims.claim(new ChunkDimPos(level.dimension(), team, 0), new ClaimedChunkImpl(new ChunkTeamDataImpl(new UUID(0, team), List::of, team == 1), true));
            forceLoad(level, "ftbchunks", new UUID(0, team), team, 0, true);
        }
        ForceLoadTicketManager.setPhysicalChunkForced(level, new UUID(0, 3), 3, 0, true);
        print("force loads of teams 1 and 2, sub-level 3", level, controllers);
        ServerSubLevel subLevel = new ServerSubLevel(new HashSet<>(List.of(new UUID(0, 4), ContraptionForceLoadManager.FAKE_TRACKING_UUID)));
        System.out.println("tracking " + subLevel.getTrackingPlayers() + ", Sable's tick sees " + trackingView(subLevel));
        restart(level, controllers);
        print("restart", level, controllers);
    }

    public static List<TicketController> start() {
        IEventBus modBus = BusBuilder.builder().build();
        new CreateAeronauticsFtbChunks(modBus);
        return modBus.post(new RegisterTicketControllersEvent()).controllers;
    }

    public static void forceLoad(ServerLevel level, String modId, UUID owner, int chunkX, int chunkZ, boolean add) throws Exception {
        FTBChunksExpectedImpl.addChunkToForceLoaded(level, modId, owner, chunkX, chunkZ, add);
        // Calls the mixin handler by reflection right after the target call, instead of having
        // Mixin weave it into that method.
        handler(MixinFTBChunksExpectedImpl.class).invoke(null, level, modId, owner, chunkX, chunkZ, add, new CallbackInfo("addChunkToForceLoaded", false));
    }

    public static Collection<UUID> trackingView(ServerSubLevel subLevel) throws Exception {
        Operation<Collection<UUID>> original = args -> ((ServerSubLevel) args[0]).getTrackingPlayers();
        // The Operation lambda plays the wrapped call and returns the sub-level's real tracking
        // collection.
        return (Collection<UUID>) handler(MixinSubLevelTrackingSystem.class).invoke(new MixinSubLevelTrackingSystem(), subLevel, original);
    }

    public static void restart(ServerLevel level, List<TicketController> controllers) {
        // Restart only hands each controller's current tickets to its validation callback; nothing
        // is saved, reloaded or unloaded.
        controllers.forEach(c -> c.callback().validateTickets(level, new TicketHelper(level.tickets(c.id()))));
    }

    private static Method handler(Class<?> mixin) {
        Method handler = mixin.getDeclaredMethods()[0];
        handler.setAccessible(true);
        return handler;
    }

    private static void print(String step, ServerLevel level, List<TicketController> controllers) {
        System.out.println(step + ":");
        controllers.forEach(c -> System.out.println("  " + c.id() + " " + level.tickets(c.id())));
    }
}
