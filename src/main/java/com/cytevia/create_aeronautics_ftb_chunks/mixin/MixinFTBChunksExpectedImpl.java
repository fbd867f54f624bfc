/*
 * After FTB Chunks' addChunkToForceLoaded returns, repeats the same force or release on this mod's
 * mirror controller, passing the owner, chunk coordinates and add flag unchanged.
 */
package com.cytevia.create_aeronautics_ftb_chunks.mixin;

import com.cytevia.create_aeronautics_ftb_chunks.ForceLoadTicketManager;

import dev.ftb.mods.ftbchunks.neoforge.FTBChunksExpectedImpl;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FTBChunksExpectedImpl.class, remap = false)
public class MixinFTBChunksExpectedImpl {

    @Inject(method = "addChunkToForceLoaded", at = @At("RETURN"))
    private static void createAeronauticsFtbChunks$mirrorForceLoadTicket(ServerLevel level, String modId, UUID owner,
                                               int chunkX, int chunkZ, boolean add,
                                               CallbackInfo ci) {
        // Force-load requests from other mod ids are ignored, so only FTB Chunks claims get
        // mirrored tickets.
        if (!"ftbchunks".equals(modId)) {
            return;
        }
        ForceLoadTicketManager.setChunkForced(level, owner, chunkX, chunkZ, add);
    }
}
