package com.hd.cute.rainbow.wallpaper;

import android.app.Application;

/**
 * The manifest's application: sets up push notifications and loads the request code.
 */
public class WallpaperApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        NotificationHandler.init(this);
        RequestCodeGenerator.loadRequestCode(this);
    }
}
