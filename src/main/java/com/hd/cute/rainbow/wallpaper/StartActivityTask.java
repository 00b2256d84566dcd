/*
 * Defers a startActivity call until run is invoked, so it can be posted or scheduled as a Runnable
 * with its context and intent captured.
 */
package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.content.Intent;

public final class StartActivityTask implements Runnable
{

    private final Context context;
    private final Intent intent;


    public StartActivityTask(Context context, Intent intent)
    {

        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        context.startActivity(intent);
    }
}
