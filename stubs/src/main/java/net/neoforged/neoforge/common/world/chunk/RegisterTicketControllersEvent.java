// Stand-in for NeoForge's RegisterTicketControllersEvent.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;

import net.neoforged.bus.api.Event;

public class RegisterTicketControllersEvent extends Event {
    public final List<TicketController> controllers = new ArrayList<>();

    public void register(TicketController controller) {
        controllers.add(controller);
    }
}
