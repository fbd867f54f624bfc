// Stand-in for FTB Chunks' ClaimedChunkImpl.
package dev.ftb.mods.ftbchunks.data;

public record ClaimedChunkImpl(ChunkTeamDataImpl getTeamData, boolean isForceLoaded) {

    public boolean isActuallyForceLoaded() {
        return isForceLoaded && getTeamData.offlineForceLoading();
    }
}
