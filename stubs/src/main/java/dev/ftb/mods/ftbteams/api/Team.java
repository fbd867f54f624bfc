// Stand-in for FTB Teams' Team.
package dev.ftb.mods.ftbteams.api;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;

public interface Team {
    Collection<ServerPlayer> getOnlineMembers();
}
