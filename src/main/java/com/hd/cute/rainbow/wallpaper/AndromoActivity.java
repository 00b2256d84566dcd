/*
 * Base of every screen here: onCreate applies the manifest theme, lets the subclass set its
 * layout, turns on Up for content screens and calls loadAds when the subclass allows ads. Up
 * (android.R.id.home) finishes the screen, and each onStop persists the request code through
 * RequestCodeGenerator.
 */
package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, content layout, Up navigation, ads and the saved request code.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
    /**
     * Whether an ad provider is set up.
     */
    public static class PreferenceHelper
    {
        public boolean isEnabled(Context context, String provider)
        {
            // Any value but the exact string "none" counts as enabled, null included, since equals
            // on null is false.
            return !"none".equals(provider);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme has to be set before super.onCreate and the layout, or the views are inflated
        // with the default theme.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentLayout();
        ActionBar actionBar = getSupportActionBar();
        if (isContentActivity() && actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (isAdEnabled())
        {
            loadAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        RequestCodeGenerator.saveRequestCode(this);
    }

    protected void setActivityTitle(int titleId)
    {
        setTitle(titleId);
    }

    /**
     * The theme the manifest gives this activity, else the application's.
     */
    protected int getThemeStyle()
    {
        try
        {
            // getThemeResource already falls back to the application theme when the activity entry
            // names none; the catch covers a component the package manager cannot find.
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return getApplicationInfo().theme;
        }
    }

    protected boolean isContentActivity()
    {
        return false;
    }

    protected boolean isDrawerEnabled()
    {
        return false;
    }

    protected abstract String getTitleText();

    protected abstract String getAnalyticsName();

    protected abstract void setContentLayout();

    public abstract String[] getActivityClasses();

    protected abstract boolean isAdEnabled();

    public void loadAds()
    {
    }
}
