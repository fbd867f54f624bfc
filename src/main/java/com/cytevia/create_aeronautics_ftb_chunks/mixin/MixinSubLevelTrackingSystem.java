/*
 * Replaces the result of getTrackingPlayers() inside SubLevelTrackingSystem.tick with a filtered
 * view, so the tick logic never sees FAKE_TRACKING_UUID when iterating, sizing or checking
 * membership, while the sublevel's real tracker collection keeps the entry.
 */
package com.cytevia.create_aeronautics_ftb_chunks.mixin;

import com.cytevia.create_aeronautics_ftb_chunks.FakeTrackerFilter;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelTrackingSystem;

import java.util.Collection;
import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = SubLevelTrackingSystem.class, remap = false)
public class MixinSubLevelTrackingSystem {

    @WrapOperation(
            method = "tick",
            at = @At(
                    value = "INVOKE",
                    target = "Ldev/ryanhcode/sable/sublevel/ServerSubLevel;getTrackingPlayers()Ljava/util/Collection;",
                    remap = false
            )
    )
    private Collection<UUID> createAeronauticsFtbChunks$filterFakeTracker(ServerSubLevel subLevel, Operation<Collection<UUID>> original) {
        // original.call runs the real getter; the view is live, so later changes to the returned
        // collection show through and adds on the view reach it.
        return FakeTrackerFilter.wrap(original.call(subLevel));
    }
}
