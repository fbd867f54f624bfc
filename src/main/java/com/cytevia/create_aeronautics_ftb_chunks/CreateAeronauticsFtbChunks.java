/*
 * Mod entry point whose constructor takes the mod event bus and subscribes
 * ForceLoadTicketManager.registerTicketController to it, which is how the mod's ticket controllers
 * get registered.
 */
package com.cytevia.create_aeronautics_ftb_chunks;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("create_aeronautics_ftb_chunks")
public final class CreateAeronauticsFtbChunks {

    public CreateAeronauticsFtbChunks(IEventBus modBus) {
        modBus.addListener(ForceLoadTicketManager::registerTicketController);
    }
}
