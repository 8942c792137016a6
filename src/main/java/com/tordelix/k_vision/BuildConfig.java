package com.tordelix.k_vision;

/**
 * The build-variant constants Gradle would generate. This Maven build has a single variant with no
 * product flavor, so FLAVOR is empty (TopupDoku then runs DOKU in its non-production mode).
 */
public final class BuildConfig {
  public static final String FLAVOR = "";
}
