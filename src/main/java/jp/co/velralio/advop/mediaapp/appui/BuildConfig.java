package jp.co.velralio.advop.mediaapp.appui;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
