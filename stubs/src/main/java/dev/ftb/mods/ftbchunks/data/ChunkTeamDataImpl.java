// Stand-in for FTB Chunks' ChunkTeamDataImpl.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.UUID;

public record ChunkTeamDataImpl(UUID getTeamId, Team getTeam, boolean offlineForceLoading) {}
