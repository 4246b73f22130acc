package com.dortaren.earn.dollar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
