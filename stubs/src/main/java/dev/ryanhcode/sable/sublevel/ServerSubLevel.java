// Stand-in for Sable's ServerSubLevel.
package dev.ryanhcode.sable.sublevel;

import java.util.Collection;
import java.util.UUID;

public record ServerSubLevel(Collection<UUID> getTrackingPlayers) {}
