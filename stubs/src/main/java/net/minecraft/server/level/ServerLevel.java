// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.world.chunk.TicketSet;

public class ServerLevel extends Level {
    private final Map<ResourceLocation, Map<UUID, TicketSet>> tickets = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * Minecraft's ServerLevel has no tickets method; this one exists only here.
     */
    public Map<UUID, TicketSet> tickets(ResourceLocation controller) {
        return tickets.computeIfAbsent(controller, id -> new HashMap<>());
    }
}
