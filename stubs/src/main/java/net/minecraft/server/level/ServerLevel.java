// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.world.chunk.TicketSet;

public class ServerLevel extends Level {
    private final Map<ResourceLocation, Map<UUID, TicketSet>> tickets = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public Map<UUID, TicketSet> tickets(ResourceLocation controller) {
        return tickets.computeIfAbsent(controller, id -> new HashMap<>());
    }
}
