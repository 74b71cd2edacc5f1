package ai.gardetor.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

}
