// Stand-in for Sable's SubLevelTrackingSystem.
package dev.ryanhcode.sable.sublevel.system;

public class SubLevelTrackingSystem {}
