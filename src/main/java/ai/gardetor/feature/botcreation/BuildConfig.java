package ai.gardetor.feature.botcreation;

public final class BuildConfig {
}
