// Stand-in for NeoForge's TicketHelper.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;

public record TicketHelper(Map<UUID, TicketSet> getEntityTickets) {

    /**
     * An owner with no ticket set throws a NullPointerException here, unlike NeoForge, which skips
     * it.
     */
    public void removeTicket(UUID owner, long chunk, boolean ticking) {
        TicketSet set = getEntityTickets.get(owner);
        (ticking ? set.ticking() : set.nonTicking()).remove(chunk);
    }
}
