// Stand-in for Sable's ServerSubLevel.
package dev.ryanhcode.sable.sublevel;

import java.util.*;

public record ServerSubLevel(Collection<UUID> getTrackingPlayers) {}
