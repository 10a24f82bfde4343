package com.dorrelix.mine.function.home;

/**
 * Data side of the profile tab; the tab keeps its data in DataCache and asks MineNetApi directly.
 */
public class MineModel {
}
